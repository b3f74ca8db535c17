/*
 * Builds an INFO analytics message carrying time spent and the profile agreement flag and text,
 * alongside the type name and a timestamp in seconds. The constructor copies its arguments without
 * checking them.
 */
package analytics2;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InfoMessage extends PageScopedMessage implements AnalyticsEvent {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType;

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp;

    @Expose
    @SerializedName("Time_Spent")
    private long timeSpent;

    @Expose
    @SerializedName("Prof_Agree")
    private boolean profileAgreed;

    @Expose
    @SerializedName("Agree")
    private String agreement;

    /**
     * Time_Spent takes timeSpent as given. Prof_Agree and Agree are copied unchanged.
     */
    public InfoMessage(long timeSpent, boolean profileAgreed, String agreement) {
        msgType = EventType.INFO.name();
        timestamp = System.currentTimeMillis() / 1000L;
        this.timeSpent = timeSpent;
        this.profileAgreed = profileAgreed;
        this.agreement = agreement;
        // Without this flag PageView_ID would stay null whatever setPageViewId is given.
        enabled = true;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final EventType getType() {
        return EventType.INFO;
    }
}
