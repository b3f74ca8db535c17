package app.papers;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.content.MediaItem;
import app.content.PageAdapter;

/**
 * Waits for the page aspect ratio (height / width) of the paper and then shows an insert in its
 * web view at the size of a page: height = width * scale, content = the insert's HTML (case 7).
 */
public final class ScaleCallback implements PageAdapter.Item.Marker {
    public final WebView webView;
    public final MediaItem insert;
    public final int caseNo;

    public ScaleCallback(WebView webView, MediaItem insert, int caseNo) {
        this.webView = webView;
        this.insert = insert;
        this.caseNo = caseNo;
    }

    @Override
    public void onScale(float scale) {
        webView.post(() -> {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = Math.round(webView.getWidth() * scale);
            webView.setLayoutParams(params);
        });
        String html = insert.getHtml() != null ? insert.getHtml().getCreation() : null;
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
