/*
 * Full-screen host for RodoView that reads its launch extras, builds the consent page address and
 * loads it. onCreate and onNewIntent both run configureView. configureView picks the view type,
 * button color and optional board data from the extras and configures the view. It then builds a
 * URL from PORTAL_URL, the client prefix, a per-type path and color and language segments, or
 * takes the board's own URL. Page views and pause/resume go to IwaTracker, and as RodoHost the
 * activity lets the view close it or show one reusable error dialog.
 */
package pl.obsalix.rodo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.IwaTracker;
import pl.obsalix.rodo.dynamic.BoardData;

public class RodoActivity extends AppCompatActivity implements RodoHost {

    private static final int NO_FLAGS = 0;
    /**
     * Read once when the class loads, from a JVM system property with a built-in default; every
     * non-dynamic page URL starts with it.
     */
    public static final String PORTAL_URL = System.getProperty("obretor.privacy.url", "https://privacy.portal.example/app");

    RodoView rodoView;
    private RodoView2 viewType;
    /**
     * Only overwritten when an intent asks for the dynamic view, so a later non-dynamic intent
     * keeps the earlier board, which RodoView uses only for the dynamic type.
     */
    private Parcelable dynamicBoardData;

    private AlertDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RodoLayouts.activity_pl_obsalix_rodosdk_rodo);
        rodoView = findViewById(RodoViewIds.pl_obsalix_rodosdk_rodoContentView);
        // The host must be set before configureView, because the page load it starts reports
        // errors and closing through this host.
        rodoView.setHost(this);
        IwaTracker.INSTANCE.trackPageView("obretor_rodo", null, false);
        configureView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        configureView(intent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Expects extras holding a RodoView2 under view_type_key; an intent without extras or without
     * that key ends in a NullPointerException, on the extras or in the switch.
     */
    private void configureView(Intent intent) {
        Bundle extras = intent.getExtras();
        viewType = (RodoView2) extras.getSerializable("view_type_key");
        if (viewType == RodoView2.DYNAMIC_VIEW) {
            dynamicBoardData = extras.getParcelable("dynamic_board_data");
        }

        // Setting the result up front means any later finish, by accept, close or back, returns
        // RESULT_OK to a caller that used startActivityForResult.
        if (extras.getBoolean("is_started_for_result", false)) {
            setResult(RESULT_OK);
        }

        // The value is a color resource id, not an ARGB int: it is passed to getString here and to
        // setBackgroundResource in the view.
        int viewColor = extras.getInt("view_color_key", RodoColors.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);
        rodoView.setAcceptButtonColor(viewColor);
        String colorHex = getResources().getString(viewColor);
        RodoParamBuilder paramBuilder = new RodoParamBuilder();
        // drop the leading '#' and the alpha part of an #AARRGGBB color
        if (colorHex.startsWith("#")) {
            colorHex = colorHex.substring(1);
        }
        // Example: #FF1A2B3C becomes FF1A2B3C, length 8, so 1A2B3C is kept; #1A2B3C becomes 1A2B3C
        // and is kept whole.
        paramBuilder.color = colorHex.length() == 8 ? colorHex.substring(2) : colorHex;
        Log.d("RODO_URL_MANAGER", "setColor: " + paramBuilder.color);
        RodoPreferences prefs = RodoPreferences.getInstance(this);
        // configure runs before loadPage so the view type, button and board are in place when the
        // page starts calling back.
        rodoView.configure(viewType, dynamicBoardData);

        String url;
        switch (viewType) {
            case SPLASH_ACCEPT_VIEW: {
                RodoAppConnector.RodoState state = RodoAppConnector.INSTANCE.getState();
                RodoAppConnector.RodoClient appInfo = RodoAppConnector.INSTANCE.getClient();
                // Only the two profiling states get splash3; every other state gets splash2.
                String splashPath = state != RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING
                        && state != RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING_ASSISTANT
                        ? "/cookies/splash2" : "/cookies/splash3";
                url = PORTAL_URL + appInfo.getUrlPrefix() + splashPath + ",app,android" +
                        paramBuilder.buildColor() +
                        paramBuilder.buildLang();
                break;
            }
            case SPLASH_ENABLE_ALL_VIEW: {
                RodoAppConnector.RodoState state = RodoAppConnector.INSTANCE.getState();
                RodoAppConnector.RodoClient appInfo = RodoAppConnector.INSTANCE.getClient();
                String base = PORTAL_URL + appInfo.getUrlPrefix() + "/cookies/privacy-policy-action";
                // For these two states the checked-consents segment is built without partner
                // consents.
                boolean withoutPartners = state == RodoAppConnector.RodoState.ANALYTICS || state == RodoAppConnector.RodoState.POCZTA_INT;
                url = base +
                        paramBuilder.buildChecked(prefs, withoutPartners) +
                        ",app,android" +
                        paramBuilder.buildColor() +
                        paramBuilder.buildLang();
                break;
            }
            case SETTINGS_VIEW: {
                RodoAppConnector.RodoState state = RodoAppConnector.INSTANCE.getState();
                RodoAppConnector.RodoClient appInfo = RodoAppConnector.INSTANCE.getClient();
                // The settings page always asks for partner consents and also carries the current
                // state's stateId.
                url = PORTAL_URL + appInfo.getUrlPrefix() + "/cookies/privacy-policy" +
                        paramBuilder.buildChecked(prefs, false) +
                        ",app,android" +
                        paramBuilder.buildColor() +
                        ",type," + state.stateId +
                        paramBuilder.buildLang();
                break;
            }
            case DYNAMIC_VIEW:
                // The parcelable must be a BoardData; its own URL is loaded as is, without color
                // or language segments.
                BoardData dynamicBoard = (BoardData) dynamicBoardData;
                url = dynamicBoard.getUrl();
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }

        rodoView.loadPage(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are keyed by this instance's hashCode, so each activity instance is
        // tracked separately.
        IwaTracker.INSTANCE.appState.pause(hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        IwaTracker.INSTANCE.appState.resume(hashCode());
    }

    @Override
    public void onBackPressed() {
        // In settings, back walks the WebView history and closes the screen once there is none; in
        // the other views back only walks history, so with no history the screen stays open.
        if (viewType.equals(RodoView2.SETTINGS_VIEW)) {
            if (rodoView != null) {
                boolean isWebViewMovementPossible = rodoView.getWebView() != null && rodoView.getWebView().canGoBack();
                if (isWebViewMovementPossible) {
                    rodoView.goBackInWebView();
                } else {
                    closeActivity();
                }
            } else {
                closeActivity();
            }
        } else {
            if (rodoView != null) {
                rodoView.goBackInWebView();
            }
        }
    }

    /**
     * Ends the tracking of this screen and closes it.
     */
    @Override
    public final void closeActivity() {
        IwaTracker.INSTANCE.endPageView();
        finish();
    }

    @Override
    public final void showErrorDialog() {
        // Built once and reused, so repeated WebView errors, one per failing request, share a
        // single dialog.
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(RodoStringIds.pl_obsalix_rodosdk_rodo_oops);
            builder.setMessage(RodoStringIds.pl_obsalix_rodosdk_rodo_alterDialogContentText);
            builder.setPositiveButton(RodoStringIds.pl_obsalix_rodosdk_rodo_tryAgain, new RodoAcceptClickListener(this));
            builder.setNegativeButton(RodoStringIds.pl_obsalix_rodosdk_rodo_close, new RodoCloseClickListener(this));
            errorDialog = builder.create();
        }
        // Skipping when finishing or already showing avoids stacked dialogs; BadTokenException is
        // caught when the window can no longer show one.
        if (!this.isFinishing() && !errorDialog.isShowing()) {
            try {
                errorDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e("RodoActivity", e.getMessage());
            }
        }
    }

}
