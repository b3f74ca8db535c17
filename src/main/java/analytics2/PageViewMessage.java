/*
 * Builds a PAGE_VIEW message describing the current page, its referers, the visit start time, an
 * optional typed object and an optional location. Coordinates are kept as transient doubles and
 * serialized as integers scaled by one million. copy yields a message for the same page that is
 * marked as continued, gets a fresh timestamp, and accepts a page view id.
 */
package analytics2;


import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageViewMessage extends PageScopedMessage implements AnalyticsEvent {
    @Expose
    @SerializedName("Msg_Type")
    private final String msgType;

    @Expose
    @SerializedName("Timestamp")
    private final long timestamp;

    @Expose
    @SerializedName("App_Visit_Curr_Timestamp")
    private long currentVisitTimestamp;

    @Expose
    @SerializedName("App_Visit_First_Timestamp")
    private long firstVisitTimestamp;

    @Expose
    @SerializedName("Page_Name")
    private String pageName;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Referer")
    private String referer;

    @Expose
    @SerializedName("App_Visit_Referer")
    private String visitReferer;

    public final transient int pageKind;

    @Expose
    @SerializedName("Object_Type")
    private String objectType;

    @Expose
    @SerializedName("Object_ID")
    private Integer objectId;

    @Expose
    @SerializedName("Continue")
    private Integer continueFlag;

    public final transient Double longitude;
    public final transient Double latitude;

    @Expose
    @SerializedName("Longitude")
    private final Integer longitudeMicro;

    @Expose
    @SerializedName("Latitude")
    private final Integer latitudeMicro;

    @Expose
    @SerializedName("PageView")
    private boolean pageView;

    public PageViewMessage(long visitStart, String pageName, String title, String referer, String visitReferer, int pageKind, Integer objectId, boolean isContinued, Double longitude, Double latitude, boolean pageView) {
        super();
        msgType = EventType.PAGE_VIEW.name();
        timestamp = System.currentTimeMillis() / 1000L;
        // The current visit time is this message's own creation time, while the first visit time
        // comes from the caller.
        currentVisitTimestamp = timestamp;
        firstVisitTimestamp = visitStart;
        this.pageName = pageName;
        this.title = title;
        this.referer = referer;
        this.visitReferer = visitReferer;
        this.pageKind = pageKind;
        // Object_Type and Object_ID are set only for a nonzero pageKind; for 0 both stay null even
        // if objectId is given.
        if (pageKind != 0) {
            this.objectType = String.valueOf(pageKind);
            this.objectId = objectId;
        }
        // Continue is 1 when continued and null otherwise. Only continued views turn on enabled,
        // so only they accept a page view id.
        this.continueFlag = isContinued ? 1 : null;
        if (isContinued) {
            enabled = true;
        }

        this.longitude = longitude;
        this.latitude = latitude;
        // Multiplying by 10^6 and casting truncates toward zero, e.g. 12.3456789 becomes 12345678
        // and -0.0000005 becomes 0.
        this.longitudeMicro = longitude == null ? null : (int) (Math.pow(10.0, 6.0) * longitude);
        this.latitudeMicro = latitude == null ? null : (int) (Math.pow(10.0, 6.0) * latitude);
        this.pageView = pageView;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    /**
     * Passes firstVisitTimestamp back as visitStart and forces isContinued true. The copy
     * therefore gets a new Timestamp, Continue=1 and enabled set.
     */
    public final PageViewMessage copy() {
        return new PageViewMessage(firstVisitTimestamp, pageName, title, referer, visitReferer, pageKind, objectId, true, longitude, latitude, pageView);
    }

    @Override
    public final EventType getType() {
        return EventType.PAGE_VIEW;
    }
}
