/*
 * Turns a flat list of models, or a list of Section objects each holding a header and its own
 * models, into ListView rows. rebuildRows flattens the data into the rows list of ViewItem
 * entries, and getView creates or reuses a view for each entry. Each tile row holds up to
 * columnCount tiles, sized by a TileLayout. A footer row calls onLoadMore once until
 * scrollToLoader rearms it. A main-thread Handler reloads the data on a timer, and EventBus events
 * about the tile adapter in front and about activity pause, resume and destroy start or stop that
 * timer.
 */
package pl.obsalix.obretor.views.adapters.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.ActivityDestroyedEvent;
import events.ActivityPausedEvent;
import events.ActivityResumedEvent;
import events.TileEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import layout.TileLayout;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.CategoriesAdapter;

import app.ui.AppUtils;


public abstract class BaseTileAdapter extends BaseAdapter {
    /**
     * Row kinds stored in ViewItem.type; getItemViewType subtracts one, so kinds 1 to 6 map onto
     * the six view types 0 to 5 that getViewTypeCount reports.
     */
    public static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SPACE = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    private static final int VIEW_TYPE_MARGIN = 4;
    private static final int VIEW_TYPE_SINGLE_ROW = 5;
    private static final int VIEW_TYPE_HEADER_PANEL = 6;
    private static final int VIEW_TYPES_COUNT = 6;
    /**
     * Fifteen minutes, which is 900000 ms; the default that getRefreshInterval returns.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES);

    /**
     * Injected by ButterKnife.bind in the constructor from the activity's resources, before
     * TileLayout.create reads the paddings.
     */
    @BindDimen(R.dimen.defaultTilesListDividerHeight) public int defaultTilesListDividerHeight;
    @BindDimen(R.dimen.shopCentersListPaddingLeftRight) public int listPaddingLeft;
    @BindDimen(R.dimen.shopCentersListPaddingLeftRight) public int listPaddingRight;
    @BindColor(R.color.shopCentersTileBackground) public int tileBackground;

    public final Handler handler;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * The one pending reload posted on handler; kept so that cancelScheduledRefresh can remove it
     * before a new one is posted.
     */
    public Runnable refreshTask;
    public View emptyView;
    public View progressView;
    public ClickableHolder headerHolder;

    public final LayoutInflater inflater;
    public TileLayout tileLayout;
    /**
     * Flattened row list rebuilt by rebuildRows; getView, getItemViewType and getCount index into
     * it, so it must stay in step with itemCount.
     */
    public final ArrayList<ViewItem> rows = new ArrayList<>();
    public Activity activity;

    public boolean refreshEnabled = true;
    /**
     * Set when the footer row is bound and onLoadMore fires; cleared only by scrollToLoader, so
     * the footer loads at most once per cycle.
     */
    public boolean loadTriggered = false;
    public boolean hasMore = false;
    public int columns = 2;
    public int itemCount;
    public final int refreshOffset = AppUtils.dpToPx(20.0F);
    public final int tileSpacing;
    public final int tileLayoutId;
    public final int itemLayoutId;
    public final int topMargin;
    public final float tileRatio;
    public List<?> items;
    public long lastUpdateTime = 0;
    /**
     * True while this adapter is the one named by the latest TileEvent; a foreground adapter that
     * is not a CategoriesAdapter does not reschedule itself after a reload.
     */
    public boolean foreground = true;
    /**
     * Set on pause of this activity so that only a resume following a pause restarts the timer.
     */
    public boolean pendingRefresh = false;

    public BaseTileAdapter(
            int topMargin,
            Activity activity,
            int tileLayoutId,
            float tileRatio,
            int itemLayoutId
    ) {
        this(topMargin, activity, tileLayoutId, tileRatio, itemLayoutId, 2, R.dimen.defaultTilesListDividerHeight);
    }

    public BaseTileAdapter(
            int topMargin,
            Activity activity,
            int tileLayoutId,
            float tileRatio,
            int itemLayoutId,
            int columns,
            int dividerDimen
    ) {
        super();

        // Binding comes first because TileLayout.create below reads listPaddingLeft and
        // listPaddingRight, which are still zero until injection.
        ButterKnife.bind(this, activity);

        // Stays registered until an ActivityDestroyedEvent for this same activity arrives.
        EventBus.getDefault().register(this);

        final int spacing = activity.getResources().getDimensionPixelSize(dividerDimen);
        final long refreshTime = REFRESH_INTERVAL_MS;

        this.itemLayoutId = itemLayoutId;
        this.activity = activity;
        this.tileLayoutId = tileLayoutId;
        this.tileRatio = tileRatio;
        this.topMargin = topMargin;
        this.columns = columns;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tileSpacing = spacing;
        tileLayout = TileLayout.create(AppUtils.getScreenWidth(activity), listPaddingLeft, listPaddingRight, spacing, tileRatio, columns);
        handler = new Handler(activity.getMainLooper());
        // Counts the construction time as the last update, so the first timed reload fires one
        // full interval later.
        lastUpdateTime = System.currentTimeMillis();
        scheduleRefresh(refreshTime);
        setRefreshEnabled(true);
    }

    public abstract void onLoadMore();

    public abstract void onReload();

    public abstract void bindTile(Object holder, Object model);

    public void bindHeader(Object holder, Object model) {
    }

    public abstract Object createTileHolder(final View view);

    public Object createItemHolder(final View view) {
        return null;
    }

    public int getTileBackgroundColorRes() {
        return R.color.transparent;
    }

    public boolean isCategoryAdapter() {
        return this instanceof CategoriesAdapter;
    }

    public long getRefreshInterval() {
        return REFRESH_INTERVAL_MS;
    }

    /**
     * Reloads at once if a full interval has passed since the last update; otherwise schedules the
     * remainder. For example, with the 900000 ms interval and 600000 ms elapsed, it posts a reload
     * in 300000 ms. The remainder is scheduled only for a CategoriesAdapter or a background
     * adapter. An interval of zero or less turns this off.
     */
    public final void resumeScheduledRefresh() {
        if (getRefreshInterval() > 0) {
            final long now = System.currentTimeMillis();
            final long timeFromLastUpdate = now - lastUpdateTime;

            if (timeFromLastUpdate > getRefreshInterval()) {
                reload();
            } else if (isCategoryAdapter() || !foreground) {
                scheduleRefresh(getRefreshInterval() - timeFromLastUpdate);
            }
        }
    }

    public final void cancelScheduledRefresh() {
        if (null != refreshTask) {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * A delay of zero or less posts nothing and leaves any earlier task in place; otherwise the
     * earlier task is removed first, so only one reload is ever pending.
     */
    public final void scheduleRefresh(long refreshTime) {
        if (refreshTime > 0) {
            cancelScheduledRefresh();
            refreshTask = this::reload;
            handler.postDelayed(refreshTask, refreshTime);
        }
    }

    /**
     * Stamps the update time and shows the spinner before the subclass reloads. It then chains the
     * next timed reload under the same rule as resumeScheduledRefresh.
     */
    public final void reload() {
        lastUpdateTime = System.currentTimeMillis();
        setRefreshEnabled(true);
        onReload();
        if (isCategoryAdapter() || !foreground) {
            scheduleRefresh(getRefreshInterval());
        }
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // First builds a fresh view when convertView is null, then binds it by row kind. Reuse is
        // sound because getItemViewType lets the ListView pass back only a view of the same kind.
        View result = null;
        final ViewItem itemType = rows.get(position);
        if (null == convertView) {
            switch (itemType.type) {
                case VIEW_TYPE_SPACE:
                    final Context context = parent.getContext();
                    final LinearLayout rowContainer = new LinearLayout(context);
                    rowContainer.setOrientation(LinearLayout.HORIZONTAL);

                    final AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    rowContainer.setLayoutParams(listParams);
                    // Creates one child per column. The first child's left margin is the list
                    // padding and each later child's is the tile spacing, so with 2 columns the
                    // row reads padding, tile, spacing, tile.
                    for (int i = 0; i < tileLayout.columnCount; i++) {
                        final View currentView = inflater.inflate(tileLayoutId, rowContainer, false);
                        final LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(tileLayout.tileWidth, tileLayout.tileHeight);

                        if (0 == i) {
                            prms.leftMargin = listPaddingLeft;
                        }
                        if (i > 0) {
                            prms.leftMargin += tileSpacing;
                        }
                        currentView.setLayoutParams(prms);
                        currentView.setTag(createTileHolder(currentView));
                        rowContainer.addView(currentView);
                    }
                    result = rowContainer;
                    break;

                case VIEW_TYPE_FOOTER:
                    // A single progress view is created once and shared, so scrollToLoader can
                    // find it among the list's children by identity.
                    if (null == progressView) {
                        progressView = inflater.inflate(R.layout.list_progress_bar, parent, false);
                    }
                    result = progressView;
                    break;

                case VIEW_TYPE_HEADER:
                    result = inflater.inflate(itemLayoutId, parent, false);
                    result.setTag(createItemHolder(result));
                    break;

                case VIEW_TYPE_MARGIN:
                case VIEW_TYPE_SINGLE_ROW:
                    final Context parentContext = parent.getContext();
                    result = new View(parentContext);
                    // Dividers are tileSpacing tall; the leading margin row is topMargin tall
                    // instead.
                    final AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, tileSpacing);
                    if (itemType.type == VIEW_TYPE_MARGIN) {
                        params.height = topMargin;
                    }
                    if (itemType.type == VIEW_TYPE_SINGLE_ROW) {
                        result.setBackgroundResource(getTileBackgroundColorRes());
                    }
                    result.setLayoutParams(params);
                    break;
            }
        } else {
            result = convertView;
        }
        switch (itemType.type) {
            case VIEW_TYPE_FOOTER:
                if (!loadTriggered) {
                    loadTriggered = true;
                    onLoadMore();
                }
                break;

            case VIEW_TYPE_HEADER:
                final Section section = (Section) itemType.payload;
                final Object holder = result.getTag();
                bindHeader(holder, section.header);
                break;

            case VIEW_TYPE_SPACE:
                final Row row = (Row) itemType.payload;
                final Object[] values = row.values;
                final LinearLayout container = (LinearLayout) result;
                for (int i = 0; i < container.getChildCount(); i++) {
                    final View boxItem = container.getChildAt(i);
                    final Object value = values[i];
                    // A short last row has null slots; their children are set to GONE rather than
                    // removed, so the same row view can still be reused for a full row.
                    if (null == value) {
                        boxItem.setVisibility(View.GONE);
                    } else {
                        bindTile(boxItem.getTag(), value);
                        boxItem.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case VIEW_TYPE_HEADER_PANEL:
                // The header panel row always shows the caller's own view from headerHolder;
                // nothing is inflated for it, so any convertView or null result is replaced here.
                result = headerHolder.view;
                break;
        }
        return result;
    }

    // Splits the models into rows of tileLayout.columnCount tiles, each row preceded by a divider.
    public final void addTileRows(List<?> models) {
        int i = 0;
        while (i <= models.size()) {
            final Object[] rowItems = new Object[tileLayout.columnCount];
            int j = 0;
            for (; j < tileLayout.columnCount; j++) {
                final int currentIndex = i + j;
                if (currentIndex >= models.size()) {
                    break;
                }
                rowItems[j] = models.get(currentIndex);
            }
            if (j <= 0) {
                break;
            }
            final Row row = new Row(rowItems);
            rows.add(new ViewItem(VIEW_TYPE_SINGLE_ROW, null));
            rows.add(new ViewItem(VIEW_TYPE_SPACE, row));
            i += tileLayout.columnCount;
        }
    }

    /**
     * Row order is a top margin, then an optional divider and header panel, then a divider and
     * header per section, each followed by its tile rows, and last a closing divider. Does nothing
     * while items is null.
     */
    public final void rebuildRows() {
        if (null == items) {
            return;
        }

        rows.clear();
        rows.add(new ViewItem(VIEW_TYPE_MARGIN, null));
        if (null != headerHolder) {
            rows.add(new ViewItem(VIEW_TYPE_SINGLE_ROW, null));
            rows.add(new ViewItem(VIEW_TYPE_HEADER_PANEL, null));
        }

        // Only the first element is checked, so a list whose first entry is a Section is treated
        // as all Sections and each entry is cast.
        if (!items.isEmpty() && items.get(0) instanceof Section) {
            for (int idx = 0; idx < items.size(); idx++) {
                final Section section = (Section) items.get(idx);
                rows.add(new ViewItem(VIEW_TYPE_SINGLE_ROW, null));
                rows.add(new ViewItem(VIEW_TYPE_HEADER, section));
                addTileRows(section.items);
            }
        } else {
            addTileRows(items);
        }
        rows.add(new ViewItem(VIEW_TYPE_SINGLE_ROW, null));
        if (hasMore) {
            // The footer is inserted before the closing divider, so the divider stays last.
            rows.add(rows.size() - 1, new ViewItem(VIEW_TYPE_FOOTER, null));
        }
        itemCount = rows.size();
        updateEmptyView();
    }

    /**
     * Recomputes tile sizes from the current screen width and columns, then resets the adapter on
     * the list so it rebuilds its views at the new sizes.
     */
    public final void updateLayout() {
        tileLayout = TileLayout.create(AppUtils.getScreenWidth(activity), listPaddingLeft, listPaddingRight, tileSpacing, tileRatio, columns);
        rebuildRows();
        if (null != listView) {
            listView.setAdapter(this);
        }
    }

    /**
     * A null list is ignored and leaves hasMore, the header and rows unchanged.
     */
    public final void setItems(List<?> values, boolean currentHasMore, ClickableHolder headerHolderParam) {
        if (null != values) {
            hasMore = currentHasMore;
            headerHolder = headerHolderParam;
            items = values;
            rebuildRows();
            notifyDataSetChanged();
        }
    }

    public final void setEmptyView(View view, boolean updateImmediatly) {
        this.emptyView = view;
        if (updateImmediatly) {
            updateEmptyView();
        }
    }

    /**
     * Rearms the footer so its next bind calls onLoadMore again. When silent and the loader is on
     * screen, it scrolls so the loader's top sits just inside the bottom edge. For example, with a
     * list height of 1000 and a loader top of 1200, it scrolls by 199 px over 100 ms.
     */
    public final void scrollToLoader(boolean silent) {
        loadTriggered = false;
        if (silent && null != listView) {
            View loader = null;
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View item = listView.getChildAt(i);
                if (item == progressView) {
                    loader = item;
                    break;
                }
            }
            if (null != loader) {
                final int currentPosBottom = listView.getHeight();
                final int loaderPosBottom = loader.getTop();
                listView.smoothScrollBy(loaderPosBottom - currentPosBottom - 1, 100);
            }
        }
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Row types run from 1 to 6, view types from 0 to 5.
        return rows.get(i).type - 1;
    }

    @Override
    public final int getViewTypeCount() {
        return VIEW_TYPES_COUNT;
    }

    @Override
    public final int getCount() {
        return itemCount;
    }

    public static final class Row {
        public final Object[] values;

        public Row(Object[] values) {
            this.values = values;
        }
    }

    public static final class Section {
        public final Object header;
        public final List<?> items;

        public Section(Object header, List<?> items) {
            this.header = header;
            this.items = items;
        }
    }

    public static final class ViewItem {
        public final int type;
        public final Object payload;

        public ViewItem(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    public static final class ClickableHolder {
        public final View view;

        public ClickableHolder(View view, View.OnClickListener onClickListener) {
            this.view = view;
            view.setOnClickListener(onClickListener);
        }
    }

    public final void attachListView(ListView listView) {
        this.listView = listView;
        if (null != listView) {
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                }

                @Override
                public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                    // Enable or disable swipe refresh on scroll top of the page
                    boolean currentSwipe = listView.getChildCount() > 0;
                    if (currentSwipe) {
                        final boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                        final boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                        currentSwipe = firstItemVisible && topOfFirstItemVisible;
                    }
                    if (null != refreshLayout) {
                        refreshLayout.setEnabled(currentSwipe);
                    }
                }
            });
        }
    }

    /**
     * The flag is remembered even with no layout attached, so setRefreshLayout can apply it later.
     * The spinner change is posted to the main-thread handler.
     */
    public final void setRefreshEnabled(boolean flag) {
        refreshEnabled = flag;
        if (null != refreshLayout) {
            final SwipeRefreshLayout layout = this.refreshLayout;
            handler.post(() -> layout.setRefreshing(flag));
        }
    }

    public final void setRefreshLayout(final SwipeRefreshLayout refreshLayout) {
        // When detaching, the old layout's spinner is stopped and its animation cleared, so it
        // does not keep spinning.
        if (null == refreshLayout && null != this.refreshLayout) {
            final SwipeRefreshLayout detached = this.refreshLayout;
            handler.post(() -> detached.setRefreshing(false));
            this.refreshLayout.clearAnimation();
        }
        this.refreshLayout = refreshLayout;
        if (null != refreshLayout) {
            // The spinner travels from refreshOffset (20 dp in pixels) down to refreshOffset +
            // topMargin.
            refreshLayout.setProgressViewOffset(false, refreshOffset, refreshOffset + topMargin);
            this.refreshLayout.setOnRefreshListener(this::reload);
        }
        setRefreshEnabled(refreshEnabled);
    }

    public final void updateEmptyView() {
        // The empty view follows items alone. A list of Sections whose own lists are all empty
        // still counts as non-empty.
        final boolean success = !(null == items || items.isEmpty());
        if (null != emptyView) {
            emptyView.setVisibility(success ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityDestroyedEvent event) {
        // Events for other activities are ignored, since every adapter receives every event.
        if (event.activity == activity) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TileEvent event) {
        // One TileEvent names the adapter now in front. The named adapter stops its timer unless
        // it is a CategoriesAdapter, and every other adapter resumes or catches up on its own
        // timer.
        foreground = (event.adapter == this);
        if (foreground) {
            if (!isCategoryAdapter()) {
                cancelScheduledRefresh();
            }
        } else {
            resumeScheduledRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPausedEvent event) {
        if (event.activity == activity) {
            cancelScheduledRefresh();
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResumedEvent event) {
        // Restarts timing only after a pause of this same activity set pendingRefresh.
        if (event.activity == activity && getRefreshInterval() > 0 && pendingRefresh) {
            resumeScheduledRefresh();
            pendingRefresh = false;
        }
    }
}
