/*
 * Maps a page-view tracking record to and from JSON under the given keys. Only the page-view id
 * has a getter. toString prints all four values, one label each, for logging.
 */
package app.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageViewMessage {

    @SerializedName("Msg_Type")
    @Expose
    private String msgType;
    @SerializedName("Timestamp")
    @Expose
    private long timestamp;
    @SerializedName("PageView_ID")
    @Expose
    private String pageViewId;
    @SerializedName("Global_UID")
    @Expose
    private String globalUID;

    public String getPageViewId() {
        return pageViewId;
    }

    /**
     * Null fields print as "null", not as empty text.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("msgType: ");
        sb.append(this.msgType);
        sb.append(", timestamp: ");
        sb.append(this.timestamp);
        sb.append(", pageViewId: ");
        sb.append(this.pageViewId);
        sb.append(", globalUID: ");
        sb.append(this.globalUID);
        return sb.toString();
    }

}
