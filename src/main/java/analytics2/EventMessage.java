/*
 * Builds an EVENT analytics message in which ec0 holds the category and up to five optional
 * details fill ec1 to ec5 in order. Details past the fifth are ignored, and missing ones stay
 * null. Event_Data is filled separately through setEventData. The constructor sets enabled, so a
 * later setPageViewId stores the page view id.
 */
package analytics2;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EventMessage extends PageScopedMessage implements AnalyticsEvent {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType;

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp;

    @Expose
    @SerializedName("Event_Data")
    private String eventData;

    @Expose
    @SerializedName("ec0")
    private final String eventCategory;

    @Expose
    @SerializedName("ec1")
    private String eventAction;

    @Expose
    @SerializedName("ec2")
    private String eventLabel;

    @Expose
    @SerializedName("ec3")
    private String eventValue;

    @Expose
    @SerializedName("ec4")
    private String eventExtra1;

    @Expose
    @SerializedName("ec5")
    private String eventExtra2;

    public EventMessage(String eventCategory, String... details) {
        msgType = EventType.EVENT.name();
        timestamp = System.currentTimeMillis() / 1000L;
        this.eventCategory = eventCategory;
        // Each slot is guarded by the array length, e.g. two details fill ec1 and ec2 and leave
        // ec3 to ec5 null.
        final int n = details.length;
        if (n > 0) {
            eventAction = details[0];
        }
        if (n > 1) {
            eventLabel = details[1];
        }
        if (n > 2) {
            eventValue = details[2];
        }
        if (n > 3) {
            eventExtra1 = details[3];
        }
        if (n > 4) {
            eventExtra2 = details[4];
        }
        enabled = true;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    public final void setEventData(String eventData) {
        this.eventData = eventData;
    }

    @Override
    public final EventType getType() {
        return EventType.EVENT;
    }
}
