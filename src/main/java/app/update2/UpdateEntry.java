/*
 * Holds one parsed update link: its trimmed title and url, the version bounds and an application
 * id taken from the url's query.
 */
package app.update2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateEntry {
    public String appId;
    public List<Version> badVersions;
    public Version badVersionBefore;
    public String title;
    public String url;
    public Version updateVersionBefore;

    public UpdateEntry(String name, String uri, List<Version> badVersions, Version badVersionBefore, Version updateVersionBefore) {

        // A null title or url stays null rather than becoming empty.
        if (name != null) {
            this.title = name.trim();
        }
        if (uri != null) {
            this.url = uri.trim();
        }
        this.badVersions = badVersions;
        this.badVersionBefore = badVersionBefore;
        this.updateVersionBefore = updateVersionBefore;
        // Takes the application id from the "id" query parameter of the link.
        Matcher matcher = Pattern.compile(".*[&\\?]id=(pl\\.obsalix(?:\\.[a-z]+)*).*").matcher(uri == null ? "" : uri);
        // The whole untrimmed url must match, and the id after "id=" is kept only if it has the
        // prefix in the pattern. If there is no match or the url is null, appId stays null.
        if (matcher.matches()) {
            appId = matcher.group(1);
        }
    }
}
