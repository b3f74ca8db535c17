package analytics2;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message that ends a page view in the analytics service.
 */
public final class EndPageViewMessage extends PageScopedMessage implements AnalyticsEvent {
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
    @SerializedName("Scroll")
    private int scroll;

    public EndPageViewMessage(long timeSpent) {
        msgType = EventType.END_PAGE_VIEW.name();
        timestamp = System.currentTimeMillis() / 1000L;
        // Time_Spent holds the timeSpent argument exactly as passed. No difference is computed
        // here.
        this.timeSpent = timeSpent;
        scroll = -100;
        // Enabled, so setPageViewId stores the page view id on this message.
        enabled = true;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final EventType getType() {
        return EventType.END_PAGE_VIEW;
    }
}
