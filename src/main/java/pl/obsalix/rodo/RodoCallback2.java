package pl.obsalix.rodo;

import android.util.Pair;

import java.util.List;

/**
 * The app's traffic listener (RodoAppConnectorParams.trafficListener): the consent screen reports
 * what it shows and what the user clicks through it, to be sent as "rodo" tracking events.
 */
public interface RodoCallback2 {

    /** One event, e.g. ("klik", "zaakceptuj"). */
    void logEvent(String event, String label);

    /** One event carrying the stored consents (RodoPreferences.getConsents) as custom variables. */
    void sendRodoEvents(String event, String label, List<Pair<String, String>> consents);
}
