/*
 * Maps a tracking record with a reload flag to and from JSON. It has no getters, so its fields are
 * reached only through Gson or the text built by toString.
 */
package app.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TrackingMessage {

    @SerializedName("Msg_Type")
    @Expose
    private String msgType;

    @SerializedName("Timestamp")
    @Expose
    private long timestamp;

    @SerializedName("Reload")
    @Expose
    private String reload;

    @SerializedName("Global_UID")
    @Expose
    private String globalUID;

    /**
     * Prints every field with a label; null values appear as "null".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("msgType: ");
        sb.append(this.msgType);
        sb.append(", timestamp: ");
        sb.append(this.timestamp);
        sb.append(", reload: ");
        sb.append(this.reload);
        sb.append(", globalUID: ");
        sb.append(this.globalUID);
        return sb.toString();
    }
}
