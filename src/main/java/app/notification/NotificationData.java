/*
 * Parses the string map of a push message into typed fields, rewriting some values along the way.
 * Missing keys become null. An unknown type value throws IllegalArgumentException, while an
 * unknown traffic_type is only logged. For system-generated paper pushes, the title is replaced
 * with a fixed string and the message with a summary built from the stored paper notifications, so
 * construction reads AppPreferences state through the given Context. The sender then checks the
 * parsed object and displays it.
 */
package app.notification;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;
import app.offers.AppPreferences;

/**
 * Klasa reprezentująca dane opisujące notyfikację (wydawana z serwera FCM).<br/>
 * <br/>
 * Wzorce dla danych nie znajdujących się w notyfikacji:
 * <ul>
 * <li>ikonka (mipmap/notification);</li>
 * <li>tytuł (Obretor), gdy type=papers, traffic_type=system.</li>
 * </ul>
 */
final public class NotificationData {

    /**
     * Maps ISO 639-2 three-letter codes, as returned by Locale.getISO3Language, to Language, so
     * the sender can compare a push's language with the device's. Codes outside these four give
     * null.
     */
    public static final HashMap<String, Language> languageByCode = new HashMap<String, Language>();

    static {
        languageByCode.put("pol", Language.PL);
        languageByCode.put("rus", Language.RU);
        languageByCode.put("eng", Language.EN);
        languageByCode.put("ukr", Language.UK);
    }

    public NotificationType type;

    public TrafficType trafficType;

    public String title;

    public String message;

    public Language language;

    public Integer paperId;

    public Integer contractorId;

    public String contractorName;

    public String link;

    public Context context;

    public NotificationData(Context context, Map<String, String> data) {
        this.context = context;

        String typeStr = data.get("type");
        NotificationType type = null;
        if (typeStr != null) {
            switch (typeStr) {
                case "papers":
                    type = NotificationType.PAPERS;
                    break;
                case "contractors":
                    type = NotificationType.CONTRACTORS;
                    break;
                case "links":
                    type = NotificationType.LINK;
                    break;
                default:
                    // Fails the whole construction, so an unrecognised type never yields an
                    // object; a missing type only leaves type null.
                    throw new IllegalArgumentException("This type is not handled by app.");
            }
        }
        this.type = type;

        String trafficTypeStr = data.get("traffic_type");
        TrafficType trafficType = null;
        if (trafficTypeStr == null) {
            Logger2.forest.error("The type of traffic is null");
        } else if ("manual".equals(trafficTypeStr)) {
            trafficType = TrafficType.MANUAL;
        } else if ("system".equals(trafficTypeStr)) {
            trafficType = TrafficType.SYSTEM;
        } else {
            Logger2.forest.error("The type of traffic is illegal and equal: %s", trafficTypeStr);
        }
        this.trafficType = trafficType;

        String title = data.get("title");
        // The title is overridden only when one was sent, so a system papers push without a title
        // keeps null.
        if (title != null && this.type == NotificationType.PAPERS && this.trafficType == TrafficType.SYSTEM) {
            title = "Obretor";
        }
        this.title = title;

        String message = data.get("text");
        if (message != null && this.type != null) {
            switch (this.type) {
                case PAPERS:
                    if (this.trafficType == TrafficType.SYSTEM) {
                        // The summary reflects the store before the current paper is added; the
                        // sender recomputes it after adding.
                        message = AppPreferences.getInstance(this.context).store.buildSummary();
                    }
                    break;
                case CONTRACTORS:
                case LINK:
                    // Nic ma się nie dziać :)
                    break;
                default:
                    message = null;
                    break;
            }
        }
        this.message = message;

        String language = data.get("lang");
        Language lang = null;
        if (language != null) {
            // Any non-null code other than pl, ru or en falls through to UK; for example "de"
            // gives UK, not null.
            lang = "pl".equals(language) ? Language.PL:
                    "ru".equals(language) ? Language.RU:
                    "en".equals(language) ? Language.EN:
                    Language.UK;
        }
        this.language = lang;

        paperId = parseId(data, "paper_id");
        contractorId = parseId(data, "contractor_id");

        contractorName = data.get("contractor_name");
        link = data.get("link");
    }

    /**
     * Missing or empty values give null; a non-numeric value such as "12a" throws
     * NumberFormatException out of the constructor.
     */
    public final Integer parseId(Map<String, String> data, String key) {
        String id = data.get(key);
        if (id != null && !id.isEmpty()) {
            return Integer.valueOf(id);
        }
        return null;
    }

    public enum Language {PL, RU, EN, UK}
}
