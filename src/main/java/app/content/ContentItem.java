/*
 * Holds a content record whose fields Gson fills from the JSON keys named in the annotations.
 * Getters give empty defaults where a field was absent: the list and array getters store their
 * empty value back into the field, and the string getters return an empty string without storing
 * it. setBounds goes through getModules, so a record without modules does nothing.
 */
package app.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class ContentItem implements Serializable {
  /**
   * @see #getInserts
   */
  @Expose @SerializedName("inserts") private List<MediaItem> inserts;

  /**
   * @see #getCaption
   */
  @Expose @SerializedName("h_1512") private String caption;

  /**
   * @see #getModules
   */
  @Expose @SerializedName("modules") private Hotspot[] modules;
  /**
   * One shared zero-length array stands in for absent modules, so callers can loop without null
   * checks.
   */
  public static final Hotspot[] EMPTY_MODULES = new Hotspot[0];

  @Expose @SerializedName("v_100") private String version;

  @Expose @SerializedName("h_756") private String summary;

  @Expose @SerializedName("tags") private List<String> tags;

  @Expose @SerializedName("h_378") private String title;

  public int index;

  /**
   * Passes the given bounds on to every module.
   */
  public final void setBounds(int x, int y, int width, int height) {
    for (Hotspot hotspot : getModules()) {
      hotspot.updateBounds(x, y, width, height);
    }
  }

  /**
   * @see #inserts
   */
  public final List<MediaItem> getInserts() {
    // Assigns the empty list into the field on first call, so later calls return that same
    // instance.
    return inserts == null ? inserts = Collections.emptyList() : inserts;
  }

  /**
   * @see #modules
   */
  public final Hotspot[] getModules() {
    return modules == null ? modules = EMPTY_MODULES : modules;
  }

  /**
   * @see #caption
   */
  public final String getCaption() {
    return caption == null ? "" : caption;
  }

  /**
   * @see #version
   */
  public final String getVersion() {
    // Unlike the other string getters, this returns null when the key was absent.
    return version;
  }

  /**
   * @see #summary
   */
  public final String getSummary() {
    return summary == null ? "" : summary;
  }

  /**
   * @see #tags
   */
  public final List<String> getTags() {
    // May return null, since no empty default is substituted here.
    return tags;
  }

  /**
   * @see #title
   */
  public final String getTitle() {
    return title == null ? "" : title;
  }
}
