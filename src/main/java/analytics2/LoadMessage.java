/*
 * Builds the LOAD message that identifies the app, its version, the installed-app list and the
 * library version. Device and user details are kept in transient fields at construction and are
 * turned into the Device_Info and User_Info strings only inside setSession. setSession must
 * therefore run before serialization, or those two keys stay null. It extends Message2 rather than
 * the page-scoped base, so it has no PageView_ID.
 */
package analytics2;


import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoadMessage extends Message2 implements AnalyticsEvent {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType;

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp;

    @Expose
    @SerializedName("App_ID")
    private final String appId;

    @Expose
    @SerializedName("App_Name")
    private final String appName;

    @Expose
    @SerializedName("App_Type")
    private final int appType;

    @Expose
    @SerializedName("App_Version")
    private final String appVersion;

    @Expose
    @SerializedName("App_List")
    private final String appList;

    @Expose
    @SerializedName("User_Info")
    private String userInfo;

    @Expose
    @SerializedName("Device_Info")
    private String deviceInfo;

    @Expose
    @SerializedName("Ver_Lib")
    private final String verLib;

    /**
     * Transient, so Gson skips these two fields; they only feed setSession.
     */
    public transient DeviceInfo device;
    public transient UserInfo userInfoSource;

    public LoadMessage(String id, String appName, String appVersion, String appList, UserInfo userInfoSource, DeviceInfo device) {
        msgType = EventType.LOAD.name();
        this.appId = id;
        this.appName = appName;
        appType = 3;
        this.appVersion = appVersion;
        this.appList = appList;
        this.device = device;
        this.userInfoSource = userInfoSource;
        timestamp = System.currentTimeMillis() / 1000L;
        verLib = "1.3.5";
    }

    @Override
    public final void setSession(Session session) {
        super.setSession(session);
        device.setSession(session);
        // Device_Info is a key=value list joined by &, in the fixed order below, e.g.
        // System_Language=en&System_Name=Android&.... Values are appended raw, without encoding.
        final StringBuilder sb = new StringBuilder();
        sb.append("System_Language=");
        sb.append(device.language).append("&").append("System_Name=");
        sb.append(device.systemName).append("&").append("System_Version=");
        sb.append(device.systemVersion).append("&").append("System_Producer=");
        sb.append(device.systemProducer).append("&").append("Device_Model=");
        sb.append(device.deviceModel).append("&").append("Device_Display_Xdpi=");
        sb.append(device.displayXdpi).append("&").append("Device_Display_Ydpi=");
        sb.append(device.displayYdpi).append("&").append("Device_Display_Px_Width=");
        sb.append(device.displayPixelWidth).append("&").append("Device_Display_Px_Height=");
        sb.append(device.displayPixelHeight);
        deviceInfo = sb.toString();
        // The session is assigned to the user info object directly. Both device and userInfoSource
        // must be non-null, or this method throws NullPointerException.
        final Message2 source = userInfoSource;
        source.session = session;
        final StringBuilder userBuilder = new StringBuilder();
        // LinkedHashMap keeps insertion order, so IDFA precedes Email_Sha1 in the output.
        final Map<String, String> values = new LinkedHashMap<>();
        values.put("IDFA=", source.session.sessionId);
        values.put("Email_Sha1=", null);
        // Entries without a value are left out.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            final String value = entry.getValue();
            if (value != null) {
                // The separator goes only between kept entries, e.g. with only IDFA set the result
                // is IDFA= followed by the session id, with no trailing &.
                if (userBuilder.length() > 0) {
                    userBuilder.append("&");
                }
                userBuilder.append(entry.getKey());
                userBuilder.append(value);
            }
        }
        userInfo = userBuilder.toString();
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.LOAD;
    }
}
