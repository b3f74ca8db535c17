package lib.core.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import java.util.List;

import pl.obsalix.rodo.RodoActivity;
import pl.obsalix.rodo.RodoAppConnector;
import pl.obsalix.rodo.RodoAppConnectorParams;
import pl.obsalix.rodo.RodoCallback2;
import pl.obsalix.rodo.RodoView2;

/**
 * The consent SDK's test-screen API (TestActivity) on top of RodoAppConnector: initialize attaches
 * the connector with this manager's level and client, whose events go to eventListener; the
 * level and client chosen later apply from the next screen shown.
 */
public final class ConsentManager {
    public static final int REQUEST_CODE = 9999;

    private static ConsentManager instance;

    public ConsentCallbacks callbacks;
    public ConsentEvents eventListener;
    public final Context context;
    public ConsentLevel consentLevel = ConsentLevel.INT_PARTNERS_ANALYTICS;
    public Client client = Client.OBSALIX;
    private RodoAppConnectorParams params;

    /** The consents asked for, as the connector's states. */
    public enum ConsentLevel {
        INT_PARTNERS_ANALYTICS(RodoAppConnector.RodoState.PARTNERS_ANALYTICS),
        ANALYTICS(RodoAppConnector.RodoState.ANALYTICS),
        INT_PARTNERS_ANALYTICS_PROFILING(RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING),
        INT_PARTNERS_ANALYTICS_PROFILING_ASSISTANT(RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING_ASSISTANT);

        public final RodoAppConnector.RodoState state;

        ConsentLevel(RodoAppConnector.RodoState state) {
            this.state = state;
        }
    }

    /** The privacy portal's clients, as the connector's. */
    public enum Client {
        OBSALIX(RodoAppConnector.RodoClient.OBSALIX),
        MOBIEM(RodoAppConnector.RodoClient.MOBIEM);

        public final RodoAppConnector.RodoClient rodoClient;

        Client(RodoAppConnector.RodoClient rodoClient) {
            this.rodoClient = rodoClient;
        }
    }

    private ConsentManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public void initialize() {
        params = new RodoAppConnectorParams(new RodoCallback2() {
            @Override
            public void logEvent(String event, String label) {
                if (eventListener != null) {
                    eventListener.onTrafficAction("rodo", event, label);
                }
            }

            @Override
            public void sendRodoEvents(String event, String label, List<Pair<String, String>> consents) {
                if (eventListener != null) {
                    eventListener.onTrafficAction("rodo", event, label, consents);
                }
            }
        }, consentLevel.state);
        apply();
        RodoAppConnector.INSTANCE.attach(context, params);
    }

    public Client getClient() {
        return client;
    }

    /** The privacy policy page of the current client on the privacy portal. */
    public String getRegulationsUrl() {
        return RodoActivity.PORTAL_URL + client.rodoClient.getUrlPrefix() + "/cookies/privacy-policy";
    }

    private void apply() {
        params.state = consentLevel.state;
        params.client = client.rodoClient;
    }

    /** Opens the privacy settings page, its button in the given colour resource. */
    public static void showSettings(Activity activity, int colorRes) {
        getInstance(activity).apply();
        activity.startActivity(new Intent(activity, RodoActivity.class).putExtra("view_type_key", RodoView2.SETTINGS_VIEW)
                .putExtra("view_color_key", colorRes).putExtra("is_started_for_result", false));
    }

    /**
     * Opens the consent screen when the stored consents do not cover the current level; its result
     * comes back to the activity's onActivityResult with REQUEST_CODE.
     */
    public static void showConsentIfNeeded(Activity activity, int colorRes) {
        ConsentManager manager = getInstance(activity);
        manager.apply();
        boolean shown = RodoAppConnector.startRodoIfNeeded(activity, new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent intent, ActivityOptionsCompat options) {
                activity.startActivityForResult(intent.putExtra("view_color_key", colorRes), REQUEST_CODE);
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<Intent, ?> getContract() {
                return new ActivityResultContracts.StartActivityForResult();
            }
        });
        if (shown && manager.callbacks != null) {
            manager.callbacks.onRodoShown();
        }
    }
}
