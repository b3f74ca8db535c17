package pl.obsalix.obretor.views.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports its vertical scroll position to a ScrollListener: onScrollStart when the
 * list starts moving, onScrolled(previous scrollY, new scrollY) on each change and onScrollStop
 * when it comes to rest. A listener set with setOnScrollListener still receives every call.
 */
public class ObservableListView extends ListView {

    public ScrollListener scrollListener;
    public OnScrollListener userScrollListener;
    /**
     * Heights of the rows seen so far by adapter position; scrollY is the sum of the rows above
     * the first visible one plus the part of that row scrolled out of view.
     */
    public final SparseIntArray rowHeights = new SparseIntArray();
    public int scrollY;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollListener.onScrollStop();
                    } else {
                        scrollListener.onScrollStart();
                    }
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                onListScrolled(firstVisibleItem);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setScrollViewCallbacks(ScrollListener listener) {
        scrollListener = listener;
    }

    public final void onListScrolled(int firstVisibleItem) {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            rowHeights.put(firstVisibleItem + i, child.getHeight());
        }
        int newScrollY = -getChildAt(0).getTop();
        for (int position = 0; position < firstVisibleItem; position++) {
            newScrollY += rowHeights.get(position);
        }
        if (newScrollY != scrollY) {
            int oldScrollY = scrollY;
            scrollY = newScrollY;
            if (scrollListener != null) {
                scrollListener.onScrolled(oldScrollY, newScrollY);
            }
        }
    }
}
