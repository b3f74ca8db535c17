/*
 * Holds one clickable area of a page as read from JSON, with its position and size in a
 * 378-unit-wide reference space plus its link and video targets, and maps that area to screen
 * pixels. updateBounds rewrites bounds in place for the current page size and offset, so bounds
 * holds zeros until it has been called at least once.
 */
package app.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.graphics.RectF;

import java.io.Serializable;

/**
 * A clickable area on a page.
 */
public final class Hotspot implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Expose @SerializedName("id")
    private int linkId;

    @Expose @SerializedName("link_destination")
    private String linkDestination;

    @Expose @SerializedName("x")
    private float posX;
    @Expose @SerializedName("y")
    private float posY;
    @Expose @SerializedName("w")
    private float width;
    @Expose @SerializedName("h")
    private float height;

    @Expose @SerializedName("video_url")
    private String videoUrl;

    @Expose @SerializedName("external_video_url")
    private String externalVideoUrl;

    public final RectF bounds = new RectF();

    public ContentItem page;

    /** Calculates the bounds for paginated layout */
    public void updateBounds(int pageWidth, int pageHeight, int pageOffsetX, int pageOffsetY) {
        // scale from the 378-unit reference width to the page width
        float factor = pageWidth / 378.0f;
        // Example: a 756-pixel-wide page gives factor 2, so posX 10 with an offset of 5 puts the
        // left edge at 25.
        bounds.left = posX * factor + pageOffsetX;
        // y counts up from the page's bottom edge: with pageHeight 1000, posY 100 and factor 2,
        // top is 800 plus the offset, and a height of 50 then gives a bottom of 900.
        bounds.top = pageOffsetY + pageHeight - posY * factor;
        bounds.right = width * factor + bounds.left;
        bounds.bottom = height * factor + bounds.top;
    }

    public String getExternalVideoUrl() {
        return externalVideoUrl;
    }

    public int getModuleId() {
        return linkId;
    }

    public String getUrl() {
        return linkDestination;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
