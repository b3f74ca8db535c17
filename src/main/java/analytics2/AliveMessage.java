/*
 * Builds an ALIVE analytics event whose Gson-named fields carry the type name and a creation time
 * in whole seconds. It never sets enabled, so setPageViewId leaves PageView_ID unset.
 */
package analytics2;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AliveMessage extends PageScopedMessage implements AnalyticsEvent {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType;
    @Expose
    @SerializedName("Timestamp")
    private final long timestamp;

    public AliveMessage() {
        msgType = EventType.ALIVE.name();
        // Integer division drops the milliseconds, e.g. 12345 ms gives 12.
        timestamp = System.currentTimeMillis() / 1000L;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final EventType getType() {
        return EventType.ALIVE;
    }
}
