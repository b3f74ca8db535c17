/*
 * Shows a consent web page in a WebView with an accept button and a loading overlay, and turns
 * what the user does there into stored consent flags. The activity calls setHost, then configure,
 * which stores the view type, sets up the button and logs a display event, then loadPage, which
 * installs the JavaScript bridge and the WebViewClient. The page reports checkbox changes, closing
 * and postponing through the bridge methods, and the button goes through onClick. These write to
 * RodoPreferences, may call saveConsent, report tracking parameters through RodoAppConnector and
 * ask the host to close, while load failures go to the host's error dialog.
 */
package pl.obsalix.rodo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.board.BoardManager;
import pl.obsalix.rodo.dynamic.BoardData;

class RodoView extends RelativeLayout implements View.OnClickListener {

    private final Context context;

    private RodoPreferences consentPreferences;

    private RodoHost host;
    private Button acceptButton;
    private FrameLayout progressBarView;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * A color resource id; it tints the spinner when set and becomes the button background only
     * after a page finishes loading.
     */
    private int acceptButtonColor = RodoColors.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor;

    /**
     * Wall-clock milliseconds of the last finished page load; it stays 0 until then, so a consent
     * saved before any load records 0.
     */
    private long acceptTimestamp;
    String url;
    private RodoView2 viewType; //this attribute is set when view is being opened to remember what type of view is being opened
    /**
     * Captured once in the constructor, so a later state change in RodoAppConnector does not alter
     * which consents saveConsent turns on.
     */
    private RodoAppConnector.RodoState partnerMode;
    private Parcelable boardData;

    public RodoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        consentPreferences = RodoPreferences.getInstance(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(RodoLayouts.pl_obsalix_rodosdk_rodo_view, this);
        acceptButton = findViewById(RodoViewIds.acceptButton);
        progressBarView = findViewById(RodoViewIds.progressBarView);
        progressBar = findViewById(RodoViewIds.progressBar);
        webView = findViewById(RodoViewIds.contentWebView);

        acceptButton.setOnClickListener(this);
        partnerMode = RodoAppConnector.INSTANCE.getState();
    }

    void setHost(RodoHost host) {
        this.host = host;
    }

    /**
     * Must run before loadPage and before any click or bridge call, because onClick, close and
     * saveConsent branch on viewType and a null viewType in a switch throws.
     */
    void configure(RodoView2 viewType, Parcelable dynamicBoardData) {
        this.viewType = viewType;
        this.boardData = dynamicBoardData;

        switch (viewType) {

            case SPLASH_ACCEPT_VIEW:
                acceptButton.setVisibility(VISIBLE);
                acceptButton.setText(RodoStringIds.pl_obsalix_rodosdk_rodo_accept_regulations);
                // Records that the first-run board was shown, before the user has acted on it.
                consentPreferences.preferences.edit().putBoolean("first_time_display", true).apply();
                RodoCallback2 trafficListener1 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener1 != null) {
                    trafficListener1.logEvent("wyswietlenie", "plansza_po_splashu");
                }
                break;
            case SETTINGS_VIEW:
                acceptButton.setVisibility(GONE);
                RodoCallback2 trafficListener2 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener2 != null) {
                    trafficListener2.logEvent("wyswietlenie", "ustawienia_prywatnosci");
                }
                break;
            case SPLASH_ENABLE_ALL_VIEW:
                acceptButton.setVisibility(VISIBLE);
                acceptButton.setText(RodoStringIds.pl_obsalix_rodosdk_rodo_turn_on_regulations);
                RodoCallback2 trafficListener3 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener3 != null) {
                    // These are the stored consents as they were before any change on this screen.
                    List<Pair<String, String>> consents = consentPreferences.getConsents();
                    trafficListener3.sendRodoEvents("wyswietlenie", "plansza", consents);
                }
                break;
            case DYNAMIC_VIEW:
                acceptButton.setVisibility(VISIBLE);
                acceptButton.setText(RodoStringIds.pl_obsalix_rodosdk_rodo_accept_regulations);
                break;
            default:
                break;
        }
    }


    void loadPage(String url) {
        this.url = url;
        // JavaScript is enabled and this view is exposed as MobileAppConnector so the page can
        // call changeCheckbox, close and remindMeLater.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "MobileAppConnector");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay is hidden, the button colored and enabled, and the accept timestamp
                // taken only once the page has finished.
                progressBarView.setVisibility(GONE);
                setColor(acceptButtonColor);
                acceptButton.setEnabled(true);
                acceptTimestamp = System.currentTimeMillis();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links are opened outside of this view
                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(openLinkIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("RODO_SDK_ERROR", "No app can open the link");
                }
                // Returning true in every case, even when no app opens the link, keeps the WebView
                // from navigating, so the consent page stays loaded.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This request-based callback also fires for subresources, so one page can report
                // several errors and showErrorDialog shows just one; host must be a RodoActivity
                // or the cast throws ClassCastException.
                super.onReceivedError(view, request, error);
                ((RodoActivity) host).showErrorDialog();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                ((RodoActivity) host).showErrorDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load, so the page does not proceed past a
                // certificate problem before the dialog shows.
                super.onReceivedSslError(view, handler, error);
                ((RodoActivity) host).showErrorDialog();
            }
        });
        webView.loadUrl(url);
    }

    void setAcceptButtonColor(int buttonColor) {
        this.acceptButtonColor = buttonColor;
        try {
            // Only the spinner is tinted here; an id that is not a color resource is caught and
            // logged, leaving the default tint.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(context, buttonColor), android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (IllegalArgumentException | Resources.NotFoundException e) {
            Log.e("RODO_SDK_ERROR", "Invalid format of color. Please use R.color.name");
        }
    }

    private void setColor(int color) {
        try {
            // An invalid id is caught and logged, leaving the button's previous background.
            acceptButton.setBackgroundResource(color);
        } catch (IllegalArgumentException | Resources.NotFoundException e) {
            Log.e("RODO_SDK_ERROR", "Invalid format of color. Please use R.color.name");
        }
    }

    @JavascriptInterface
    public void changeCheckbox(int id, boolean checked) {
        // Set on every call, even for an id outside 0 to 4, which otherwise changes nothing.
        consentPreferences.preferences.edit().putBoolean("is_checkbox_changed", true).apply();
        switch (id) {
            case 0:
                RodoCallback2 trafficListener1 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener1 != null) {
                    trafficListener1.logEvent("klik", "obsalix");
                }
                // Ids 0 and 1 go through the preferences setters, ids 2 to 4 write their keys
                // directly; each handled id then reports tracking parameters, e.g.
                // changeCheckbox(3, false) stores profiling_checked false and reports.
                consentPreferences.setFirstChecked(checked);
                reloadConsent();
                return;
            case 1:
                RodoCallback2 trafficListener2 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener2 != null) {
                    trafficListener2.logEvent("klik", "partner");
                }
                consentPreferences.setSecondChecked(checked);
                reloadConsent();
                return;
            case 2:
                RodoCallback2 trafficListener3 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener3 != null) {
                    trafficListener3.logEvent("klik", "dane_analityczne");
                }
                consentPreferences.preferences.edit().putBoolean("third_checked", checked).apply();
                reloadConsent();
                return;
            case 3:
                RodoCallback2 trafficListener4 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener4 != null) {
                    trafficListener4.logEvent("klik", "profilowanie");
                }
                consentPreferences.preferences.edit().putBoolean("profiling_checked", checked).apply();
                reloadConsent();
                return;
            case 4:
                RodoCallback2 trafficListener5 = RodoAppConnector.INSTANCE.getTrafficListener();
                if (trafficListener5 != null) {
                    trafficListener5.logEvent("klik", "asystent_glosowy");
                }
                consentPreferences.preferences.edit().putBoolean("voice_assistant_checked", checked).apply();
                reloadConsent();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == acceptButton) {
            // Only the two splash types log a click; settings and dynamic board clicks go straight
            // to saving.
            RodoCallback2 trafficListener = RodoAppConnector.INSTANCE.getTrafficListener();
            if (trafficListener != null) {
                switch (viewType) {
                    case SPLASH_ACCEPT_VIEW:
                        trafficListener.logEvent("klik", "zaakceptuj");
                        break;
                    case SPLASH_ENABLE_ALL_VIEW:
                        // Consents are read before saveConsent runs, so the event carries the
                        // state before the accept turned them on.
                        List<Pair<String, String>> consents = consentPreferences.getConsents();
                        trafficListener.sendRodoEvents("klik", "wlacz", consents);
                        break;
                    default:
                        break;
                }
            }
            // Consent is written before the activity is asked to finish.
            saveConsent();
            ((RodoActivity) host).closeActivity();
        }
    }

    @JavascriptInterface
    public void close() {
        RodoCallback2 trafficListener = RodoAppConnector.INSTANCE.getTrafficListener();
        if (trafficListener != null) {
            // With a listener, closing saves consent only for the accept splash and the dynamic
            // board. With no listener, the same two view types save consent.
            switch (viewType) {

                case SPLASH_ACCEPT_VIEW:
                    trafficListener.logEvent("klik", "x_akceptacja");
                    saveConsent();
                    ((RodoActivity) host).closeActivity();
                    break;
                case SETTINGS_VIEW:
                    trafficListener.logEvent("klik", "x-polityka_prywatnosci");
                    ((RodoActivity) host).closeActivity();
                    break;
                case SPLASH_ENABLE_ALL_VIEW:
                    trafficListener.logEvent("klik", "x-plansza_po_wyl");
                    ((RodoActivity) host).closeActivity();
                    break;
                case DYNAMIC_VIEW:
                    saveConsent();
                    ((RodoActivity) host).closeActivity();
                default:
                    break;
            }
        } else {
            if (viewType == RodoView2.SPLASH_ACCEPT_VIEW || viewType == RodoView2.DYNAMIC_VIEW) {
                saveConsent();
            }
            ((RodoActivity) host).closeActivity();
        }
    }

    @JavascriptInterface
    public void remindMeLater() {
        // Writes the same flag that saving the enable-all board writes, but saves no consent.
        consentPreferences.preferences.edit().putBoolean("remind_later_clicked", true).apply();
        RodoCallback2 trafficListener = RodoAppConnector.INSTANCE.getTrafficListener();
        if (trafficListener != null) {
            trafficListener.logEvent("klik", "na_pozniej");
        }
        ((RodoActivity) host).closeActivity();
    }

    private void reloadConsent() {
        RodoAppConnector.INSTANCE.reportTrackingParams();
    }

    /**
     * Each apply updates the in-memory preferences at once, so reportTrackingParams at the end
     * sees every flag written above; for SETTINGS_VIEW nothing is written or reported.
     */
    private void saveConsent() {
        if (viewType == RodoView2.SPLASH_ACCEPT_VIEW) {
            // The accept time is stored in whole seconds, e.g. 12345 ms stores 12.
            consentPreferences.preferences.edit()
                    .putBoolean("accept_clicked", true)
                    .putLong("accept_timestamp_clicked", acceptTimestamp / 1000L)
                    .apply();
        } else if (viewType == RodoView2.SPLASH_ENABLE_ALL_VIEW) {
            consentPreferences.preferences.edit().putBoolean("remind_later_clicked", true).apply();
        } else if (viewType == RodoView2.DYNAMIC_VIEW) {
            BoardManager.instance.saveBoardData((BoardData) boardData);
        }
        // Both splash types turn on analytics, and partner and profiling consents follow
        // partnerMode: in PARTNERS_ANALYTICS_PROFILING an accept sets third, first, second and
        // profiling to true, while in ANALYTICS only third is set.
        if (viewType == RodoView2.SPLASH_ACCEPT_VIEW || viewType == RodoView2.SPLASH_ENABLE_ALL_VIEW) {
            consentPreferences.preferences.edit().putBoolean("third_checked", true).apply();
            switch (partnerMode) {
                case PARTNERS_ANALYTICS:
                case PARTNERS_ANALYTICS_ASSISTANT:
                    consentPreferences.setFirstChecked(true);
                    consentPreferences.setSecondChecked(true);
                    break;
                case PARTNERS_ANALYTICS_PROFILING:
                case PARTNERS_ANALYTICS_PROFILING_ASSISTANT:
                    consentPreferences.setFirstChecked(true);
                    consentPreferences.setSecondChecked(true);
                    consentPreferences.preferences.edit().putBoolean("profiling_checked", true).apply();
                default:
                    break;
            }
            RodoAppConnector.INSTANCE.reportTrackingParams();
        }
    }

    /**
     * Does nothing without history, which is why back is ignored on the first page of non-settings
     * views.
     */
    void goBackInWebView() {
        boolean isWebViewMovementPossible = getWebView() != null && getWebView().canGoBack();
        if (isWebViewMovementPossible) {
            getWebView().goBack();
        }
    }

    WebView getWebView() {
        return webView;
    }
}
