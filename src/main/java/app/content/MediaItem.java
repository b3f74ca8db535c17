/*
 * Holds one media attachment read from JSON and classifies it. getType matches the raw kind string
 * against the API names of the MediaType constants and caches the result in type, while MediaHtml
 * carries the HTML creation and its tracker URLs.
 */
package app.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class MediaItem implements Serializable {
    @Expose
    @SerializedName("id")
    private int mediaId;
    @Expose
    @SerializedName("name")
    private String mediaName;
    @Expose
    @SerializedName("kind")
    private String mediaKind;
    @Expose
    @SerializedName("html")
    private MediaHtml html;

    public MediaType type;

    public MediaType getType() {
        // Matching is exact and case-sensitive, and a null or unrecognised kind becomes UNKNOWN.
        // Because type is public, a value set from outside is returned as it is.
        if (type == null) {
            if (MediaType.apiNameOf(MediaType.IMAGE).equals(mediaKind)) {
                type = MediaType.IMAGE;
            } else if (MediaType.apiNameOf(MediaType.VIDEO).equals(mediaKind)) {
                type = MediaType.VIDEO;
            } else if (MediaType.apiNameOf(MediaType.HTML).equals(mediaKind)) {
                type = MediaType.HTML;
            } else {
                type = MediaType.UNKNOWN;
            }
        }
        return type;
    }

    public enum MediaType {
        IMAGE("IMAGE"),VIDEO("VIDEO"),HTML("HTML"),UNKNOWN("UNKNOWN");
        private final String apiName;

        MediaType(String apiName) {
            this.apiName = apiName;
        }

        public static String apiNameOf(MediaType type) {
            return type.apiName;
        }

        public String getCode() {
            return apiName;
        }
    }

    public static final class MediaHtml implements Serializable {
        @Expose
        @SerializedName("creation")
        private String creation;
        @Expose
        @SerializedName("trackers")
        private List<String> trackers;

        public List<String> getUrls() {
            // A missing list is replaced once by an immutable empty list, so callers always get a
            // non-null list but cannot add to it when the JSON had none.
            if (trackers == null){
                trackers = Collections.emptyList();
            }
            return trackers;
        }

        public String getCreation() {
            return creation;
        }
    }

    public MediaHtml getHtml() {
        return html;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

}
