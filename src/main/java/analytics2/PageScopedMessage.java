package analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for messages that may carry the id of the page view they belong to.
 */
public abstract class PageScopedMessage {
    /**
     * An id of the page view this message belongs to.
     */
    @Expose
    @SerializedName("PageView_ID")
    private String pageViewId;

    /**
     * Whether {@link #setPageViewId} stores the given id.
     */
    public transient boolean enabled;

    /**
     * When enabled is false the call is ignored and any earlier id is kept. Subclass constructors
     * decide enabled.
     */
    public final void setPageViewId(String pageViewId) {
        if (enabled) {
            this.pageViewId = pageViewId;
        }
    }
}
