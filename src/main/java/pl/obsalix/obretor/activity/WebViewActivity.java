/*
 * Loads the "url" extra into a WebView and shows a loader view while pages load. JavaScript and
 * DOM storage are on; file access, geolocation and script-opened windows are off. Missing extras
 * or an empty URL are logged and finish the activity. Pause and resume are forwarded to the
 * WebView, and LoaderWebViewClient toggles the loader.
 */
package pl.obsalix.obretor.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crash.ErrorReporter;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.base.BaseActivity;

/**
 * Activity handling web view
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.loader)
    public View loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(false);
        s.setGeolocationEnabled(false);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("url");
            // Null and empty are treated alike; the client is set before loadUrl so the first page
            // already reaches the loader callbacks.
            if (url != null && !url.isEmpty()) {
                webView.setWebViewClient(new LoaderWebViewClient());
                webView.loadUrl(url);
            } else {
                Log.e("WebViewActivity", "url can't be null");
                finish();
            }
        } else {
            Log.e("WebViewActivity", "extras can't be null");
            finish();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its own processing with
        // the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    public final class LoaderWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // An IllegalArgumentException is logged with the page URL and reported, then rethrown,
            // so the failure still surfaces after it is recorded.
            try {
                super.onPageFinished(view, url);
                loader.setVisibility(View.GONE);
            } catch (IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().log(url);
                ErrorReporter.INSTANCE.recordException(e);
                throw e;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            loader.setVisibility(View.VISIBLE);
            // The loader is shown for each navigation the WebView reports; the default result lets
            // the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
