package consumers;

import io.reactivex.functions.Consumer;

import pl.obsalix.obretor.views.PixelWebView;

/**
 * Receives the pixel page built by PixelUrlSource (case 0) and loads it into the hidden web view;
 * the page is kept in the view's items, and loaded stays false until PixelWebViewClient sees the
 * page finish.
 */
public final class PixelEventConsumer implements Consumer<String> {
    public final PixelWebView view;
    public final int caseNo;

    public PixelEventConsumer(PixelWebView view, int caseNo) {
        this.view = view;
        this.caseNo = caseNo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(String page) {
        view.items.add(page);
        view.loaded = false;
        view.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
