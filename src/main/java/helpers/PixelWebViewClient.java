package helpers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import pl.obsalix.obretor.views.PixelWebView;

/**
 * Page events of the hidden pixel view: marks the pixel page as loaded once it has finished.
 */
public final class PixelWebViewClient extends WebViewClient {
    public final PixelWebView view;

    public PixelWebViewClient(PixelWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.loaded = true;
    }
}
