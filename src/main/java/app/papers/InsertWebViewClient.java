package app.papers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.content.MediaItem;
import app.content.PageAdapter;

import events.InsertClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * An insert page's web view: a link tapped in the insert goes to the reader (InsertClickEvent, which
 * opens it in WebViewActivity) instead of replacing the insert.
 */
public final class InsertWebViewClient extends WebViewClient {
    public final PaperPagerAdapter adapter;
    public final MediaItem insert;
    public final PageAdapter.Item item;

    public InsertWebViewClient(PaperPagerAdapter adapter, MediaItem insert, PageAdapter.Item item) {
        this.adapter = adapter;
        this.insert = insert;
        this.item = item;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int[] pageNumbers = item.getPageNumbers();
        EventBus.getDefault().post(new InsertClickEvent(adapter.activity, request.getUrl().toString(), insert,
                pageNumbers.length > 0 ? pageNumbers[0] + 1 : 0));
        return true;
    }
}
