package app.papers;

import events.ProductAddEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.obretor.views.PagesImageView;
import pl.obsalix.obretor.views.ZoomImageView;

/**
 * A long press on a paper page asks the reader to add a product at that point: the page number is
 * the 1-based number of the first page at the pager's current position (as the adapter's link
 * filter reads it), the point is in the page image's coordinates.
 */
public final class PageTapListener implements PagesImageView.TapListener {
    public final PaperPagerAdapter adapter;

    public PageTapListener(PaperPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLongClick(ZoomImageView view, float x, float y) {
        int[] pageNumbers = adapter.pageList.getPageNumbers(adapter.pager.getCurrentItem());
        if (pageNumbers.length > 0) {
            EventBus.getDefault().post(new ProductAddEvent(adapter.activity, pageNumbers[0] + 1, x, y));
        }
    }
}
