/*
 * Connects the host app to the consent (rodo) screens through one process-wide enum instance whose
 * context and params are set by attach, and every other method reads them, so attach must run
 * first or params is null and the reads throw. attach reports the current consents to IwaTracker
 * and registers the instance with BoardManager. startRodoIfNeeded and openSettings launch
 * RodoActivity with a view type and the params color. onBoardDataChanged then decides whether new
 * board data opens a dynamic view or is only saved.
 */
package pl.obsalix.rodo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;

import app.board.BoardDataListener;
import app.analytics.IwaTracker;
import app.board.BoardManager;
import pl.obsalix.rodo.dynamic.BoardData;
import pl.obsalix.rodo.dynamic.KeywordsData;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single enum constant gives one shared instance; implementing BoardDataListener lets
 * BoardManager call onBoardDataChanged once attach has added it to the listeners.
 */
public enum RodoAppConnector implements BoardDataListener {
    INSTANCE;

    private static final String LOGGER_KEY = "RodoAppConnector";
    /**
     * Set in attach and used for every RodoPreferences lookup and for starting RodoActivity from
     * onBoardDataChanged, where it may not be an activity context.
     */
    private Context context;
    /**
     * Null until attach; getters, the static launchers and reportTrackingParams all dereference
     * it.
     */
    private RodoAppConnectorParams params;

    public enum RodoClient {
        /**
         * Each client pairs a URL prefix with default KeywordsData; OBSALIX has an empty prefix,
         * MOBIEM a prefix beginning with a slash.
         */
        OBSALIX("", new KeywordsData("Example Media sp. z o.o. sp. k.", "ul. Przykladowa 1, 00-001 Miasto", "000000", "0000000000")),
        MOBIEM("/mobiem", new KeywordsData("Sample Mobile sp. z o.o. sp. k.", "ul. Przykladowa 2, 00-002 Miasto", "0000000000", "000-000-00-0"));

        private final KeywordsData defaultKeywordsData;
        private final String urlPrefix;

        RodoClient(String urlPrefix, KeywordsData keywordsData) {
            this.urlPrefix = urlPrefix;
            this.defaultKeywordsData = keywordsData;
        }

        /**
         * Strips the first character of the prefix, so "/mobiem" gives "mobiem"; an empty prefix
         * gives null rather than an empty string, which also keeps substring(1) from throwing on
         * "".
         */
        public final String getPathSuffix() {
            if (this.urlPrefix.isEmpty()) {
                return null;
            }
            return this.urlPrefix.substring(1);
        }

        public final String getUrlPrefix() {
            return this.urlPrefix;
        }
    }

    /**
     * Each _ASSISTANT state needs the same consents as its base state in startRodoIfNeeded and
     * differs only by the extra va= field in reportTrackingParams.
     */
    public enum RodoState {
        PARTNERS_ANALYTICS(1),
        ANALYTICS(2),
        POCZTA_INT(3),
        PARTNERS_ANALYTICS_PROFILING(4),
        PARTNERS_ANALYTICS_PROFILING_ASSISTANT(5),
        POCZTA_INT_ASSISTANT(6),
        ANALYTICS_ASSISTANT(7),
        PARTNERS_ANALYTICS_ASSISTANT(8);

        public final int stateId;

        RodoState(int stateId) {
            this.stateId = stateId;
        }
    }

    /**
     * Returns true only when consents are missing and RodoActivity was launched through the given
     * launcher, so the caller gets the result there; false means nothing was shown.
     */
    public static boolean startRodoIfNeeded(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher) {
        RodoAppConnector rodoAppConnector = INSTANCE;
        RodoState rodoState = rodoAppConnector.params.state;
        RodoPreferences instance = RodoPreferences.getInstance(activity);
        boolean hasRequiredConsents;
        // A null state throws NullPointerException here; the eight declared states are each
        // listed. Example: PARTNERS_ANALYTICS with accepted, first checked and second unchecked
        // gives false, so the activity is launched.
        switch (rodoState) {
            case ANALYTICS:
            case ANALYTICS_ASSISTANT:
            case POCZTA_INT:
            case POCZTA_INT_ASSISTANT:
                hasRequiredConsents = instance.isAccepted();
                break;
            case PARTNERS_ANALYTICS:
            case PARTNERS_ANALYTICS_ASSISTANT:
                hasRequiredConsents = instance.isAccepted() && instance.isFirstChecked() && instance.isSecondChecked();
                break;
            case PARTNERS_ANALYTICS_PROFILING:
            case PARTNERS_ANALYTICS_PROFILING_ASSISTANT:
                hasRequiredConsents = instance.isAccepted() && instance.isFirstChecked() && instance.isSecondChecked()
                        && instance.isProfilingChecked();
                break;
            default:
                hasRequiredConsents = true;
                break;
        }
        if (hasRequiredConsents) {
            return false;
        }
        Intent intent = new Intent(activity, RodoActivity.class);
        intent.putExtra("view_color_key", rodoAppConnector.params.color);
        // True only on this launch, which goes through the result launcher; openSettings and the
        // dynamic board launch pass false.
        intent.putExtra("is_started_for_result", true);
        // If the user has changed checkboxes before, the splash asks to enable all consents;
        // otherwise it shows the plain accept splash.
        intent.putExtra("view_type_key",
                RodoPreferences.getInstance(activity).preferences.getBoolean("is_checkbox_changed", false)
                        ? RodoView2.SPLASH_ENABLE_ALL_VIEW : RodoView2.SPLASH_ACCEPT_VIEW);
        activityResultLauncher.launch(intent);
        return true;
    }

    /**
     * Started without a result launcher, so the caller receives nothing back; needs attach first
     * for the color.
     */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, RodoActivity.class).putExtra("view_type_key", RodoView2.SETTINGS_VIEW).putExtra("view_color_key", INSTANCE.params.color).putExtra("is_started_for_result", false));
    }

    /**
     * Returns the pair ("rodo", code). With checkboxes changed: both checked gives "1", only first
     * "2", only second "3", neither "4". Unchanged and accepted gives "1". Unchanged and not
     * accepted gives "5" whether or not remind later was clicked, because the second operand is
     * true whenever the first is false.
     */
    public final Pair<String, String> getConsentStatus() {
        RodoPreferences instance = RodoPreferences.getInstance(this.context);
        boolean isCheckboxChanged = instance.preferences.getBoolean("is_checkbox_changed", false);
        String status = "1";
        if (isCheckboxChanged) {
            if (!instance.isFirstChecked() || !instance.isSecondChecked()) {
                status = instance.isFirstChecked() ? "2" : instance.isSecondChecked() ? "3" : "4";
            }
        } else if (!instance.isAccepted()) {
            status = instance.preferences.getBoolean("remind_later_clicked", false)
                    || !instance.isAccepted() && !instance.preferences.getBoolean("remind_later_clicked", false) ? "5" : "";
        }
        return new Pair<>("rodo", status);
    }

    public final RodoClient getClient() {
        return this.params.client;
    }

    /**
     * Reads only the accepted flag, not the checkboxes that startRodoIfNeeded also requires in the
     * partner states.
     */
    public final boolean getHasConsent() {
        return RodoPreferences.getInstance(this.context).isAccepted();
    }

    public final boolean getIsEnglishAllowed() {
        return this.params.allowEnglishLocale;
    }

    public final RodoState getState() {
        return this.params.state;
    }

    @Override
    public final void onBoardDataChanged(BoardData boardData) {
        Log.d(LOGGER_KEY, "boardData: " + boardData);
        if (RodoPreferences.getInstance(this.context).isAccepted()) {
            long clickedTimestamp = RodoPreferences.getInstance(this.context).preferences.getLong("accept_timestamp_clicked", -1L);
            Long acceptTimestamp = Long.valueOf(clickedTimestamp);
            // -1 is the stored value when no accept click time exists; mapping it to null makes
            // such data always show.
            if (clickedTimestamp == -1L) {
                acceptTimestamp = null;
            }
            // Shows the board when its timestamp is at or after the accept click. Example:
            // accepted at 1000, board at 1000 is shown, board at 900 is only saved through
            // BoardManager.
            if (acceptTimestamp == null || boardData.getTimestamp() >= acceptTimestamp.longValue()) {
                Context context = this.context;
                Intent intent = new Intent();
                intent.setClass(context, RodoActivity.class);
                intent.putExtra("view_type_key", RodoView2.DYNAMIC_VIEW);
                intent.putExtra("view_color_key", INSTANCE.params.color);
                intent.putExtra("is_started_for_result", false);
                intent.putExtra("dynamic_board_data", boardData);
                // NEW_TASK is needed because context may be an application context; CLEAR_TOP with
                // SINGLE_TOP reuses a RodoActivity already on top instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return;
            }
            BoardManager.instance.saveBoardData(boardData);
        }
    }

    /**
     * Builds the consent string and hands it, with the profiling consent, to the tracker, which
     * sends both in its INFO messages. An agreementChangeListener hears onDismissed before and
     * onAccepted after.
     */
    public final void reportTrackingParams() {
        RodoCallback rodoCallback = this.params.agreementChangeListener;
            // Read before onDismissed runs, while the consent string below is read after it, so a
            // preference changed inside the callback reaches the string but not this flag.
            boolean profilingAccepted = RodoPreferences.getInstance(this.context).isProfilingChecked();
            if (rodoCallback != null) {
                rodoCallback.onDismissed();
            }
            RodoPreferences instance = RodoPreferences.getInstance(this.context);
            RodoState rodoState = this.params.state;
            // Consent query for the current state, for the tracker.
            StringBuffer stringBuffer = new StringBuffer();
            // Builds a query-style string in a fixed key order. Example:
            // PARTNERS_ANALYTICS_PROFILING with first checked, second not, accepted and profiling
            // checked gives "mi=1&mp=0&an=1&pf=1". A null state throws here.
            switch (rodoState) {
                case ANALYTICS:
                case POCZTA_INT:
                    stringBuffer.append("an=").append(instance.isAccepted() ? 1 : 0);
                    break;
                case ANALYTICS_ASSISTANT:
                case POCZTA_INT_ASSISTANT:
                    stringBuffer.append("an=").append(instance.isAccepted() ? 1 : 0)
                            .append("&va=").append(instance.isVoiceAssistantChecked() ? 1 : 0);
                    break;
                case PARTNERS_ANALYTICS:
                    stringBuffer.append("mi=").append(instance.isFirstChecked() ? 1 : 0)
                            .append("&mp=").append(instance.isSecondChecked() ? 1 : 0)
                            .append("&an=").append(instance.isAccepted() ? 1 : 0);
                    break;
                case PARTNERS_ANALYTICS_ASSISTANT:
                    stringBuffer.append("mi=").append(instance.isFirstChecked() ? 1 : 0)
                            .append("&mp=").append(instance.isSecondChecked() ? 1 : 0)
                            .append("&an=").append(instance.isAccepted() ? 1 : 0)
                            .append("&va=").append(instance.isVoiceAssistantChecked() ? 1 : 0);
                    break;
                case PARTNERS_ANALYTICS_PROFILING:
                    stringBuffer.append("mi=").append(instance.isFirstChecked() ? 1 : 0)
                            .append("&mp=").append(instance.isSecondChecked() ? 1 : 0)
                            .append("&an=").append(instance.isAccepted() ? 1 : 0)
                            .append("&pf=").append(instance.isProfilingChecked() ? 1 : 0);
                    break;
                case PARTNERS_ANALYTICS_PROFILING_ASSISTANT:
                    stringBuffer.append("mi=").append(instance.isFirstChecked() ? 1 : 0)
                            .append("&mp=").append(instance.isSecondChecked() ? 1 : 0)
                            .append("&an=").append(instance.isAccepted() ? 1 : 0)
                            .append("&pf=").append(instance.isProfilingChecked() ? 1 : 0)
                            .append("&va=").append(instance.isVoiceAssistantChecked() ? 1 : 0);
                    break;
                default:
                    break;
            }
            IwaTracker.INSTANCE.setConsent(profilingAccepted, stringBuffer.toString());
            if (rodoCallback != null) {
                rodoCallback.onAccepted();
            }
    }

    public final RodoCallback2 getTrafficListener() {
        return this.params.trafficListener;
    }

    /**
     * Context and params are assigned before reportTrackingParams because it reads both;
     * PrefModel.context is set here too.
     */
    public final void attach(Context context, RodoAppConnectorParams rodoAppConnectorParams) {
        this.context = context;
        this.params = rodoAppConnectorParams;
        prefs.PrefModel.context = context;
        reportTrackingParams();
        BoardManager boardManager = BoardManager.instance;
        String packageName = this.context.getPackageName();
        RodoClient rodoClient = this.params.client;
        // Both checks throw on null before anything is registered with BoardManager.
        Intrinsics.checkNotNullParameter(packageName, "parentAppPackageName");
        Intrinsics.checkNotNullParameter(rodoClient, "rodoClient");
        // Each call adds this instance to the listeners again, then overwrites the package name
        // and client that BoardManager holds.
        BoardManager.listeners.add(this);
        BoardManager.parentAppPackageName = packageName;
        BoardManager.rodoClient = rodoClient;
    }
}
