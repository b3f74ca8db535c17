/*
 * Feeds a ListView with an overview grid of a paper's spreads for the reader screen. buildRows
 * measures the screen, picks a column count and tile size into tileLayout, and groups
 * paperData.spreads into fixed-width rows between a header and a footer row. getView turns each
 * row into a horizontal strip of two-cover tiles, showing a placeholder icon for missing pages and
 * a border on the current page. updateCurrentGroup maps the current page to the list row to scroll
 * to, and PageClickListener sends a tapped page to the reader's pager.
 */
package pl.obsalix.obretor.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import layout.TileLayout;

import app.content.PageAdapter;
import app.content.PageAdapter.Spread;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.views.BorderableRelativeLayout;
import pl.obsalix.obretor.views.PaperPageTileView;

import app.ui.AppUtils;

/**
 * List adapter for the page overview grid. It has a blank header row, then rows of spreads that
 * are tileLayout.columnCount wide, then a blank footer row.
 */
public class PaperPagesAdapter extends BaseAdapter {

    /**
     * Row kinds stored in PageRow.type; they are not the view type numbers themselves, which
     * getItemViewType maps to 0 and 1.
     */
    private static final int ROW_HEADER_FOOTER = 1;
    private static final int ROW_TILES = 2;

    @BindDimen(R.dimen.paperPagesListSpaceBetweenTiles)
    public int spaceBetweenTiles;
    @BindDimen(R.dimen.paperPagesListHeaderFooterHeight)
    public int headerFooterHeight;
    @BindDimen(R.dimen.paperPagesListPaddingLeftRight)
    public int paddingLeftRight;
    @BindDimen(R.dimen.paperPagesListEmptyPagePadding)
    public int paperPagesListEmptyPagePadding;

    public final PageAdapter paperData;
    public final Activity activity;
    public final LayoutInflater inflater;
    public final PaperPagesCallback callback;

    public final ArrayList<PageRow> rows = new ArrayList<>();
    /**
     * Copy of rows.size() taken at the end of buildRows and returned by getCount.
     */
    public int itemCount;

    /**
     * currentPage is the raw pager index including ads; currentGroup is the list row holding it,
     * counting the header row as 0.
     */
    public int currentPage = 0;
    public int currentGroup = 0;

    /**
     * Read from AppUtils.getScreenOrientation on every buildRows; value 1 gives each cover its own
     * click and border, any other value treats the tile as one unit.
     */
    public int spreadMode;

    /**
     * Not assigned in this class; when set, buildRows re-attaches the adapter and refreshLayout
     * scrolls it.
     */
    public ListView listView;

    public TileLayout tileLayout;

    public PaperPagesAdapter(Activity activity, PaperPagesCallback callback, PageAdapter paperData) {
        // Must run before buildRows, which reads paddingLeftRight and spaceBetweenTiles from the
        // bound dimensions.
        ButterKnife.bind(this, activity);
        this.activity = activity;
        this.paperData = paperData;
        this.callback = callback;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildRows();
    }

    /**
     * Rebuilds the rows for the current screen width and orientation, then recomputes the current
     * group. After that the list scrolls to that group, 100 ms later.
     */
    public final void refreshLayout() {
        buildRows();
        updateCurrentGroup(currentPage);
        if (listView != null) {
            listView.postDelayed(() -> listView.setSelection(currentGroup), 100L);
        }
    }

    public final void buildRows() {
        spreadMode = AppUtils.getScreenOrientation(activity);
        int screenWidth = AppUtils.getScreenWidth(activity);
        int margin = paddingLeftRight;
        int spaceBetween = spaceBetweenTiles;
        // Example: 1080 px wide with 32 px side padding leaves 1016 px; if the minimum tile is 300
        // px that gives 3 columns, and with 16 px gaps each tile is (1016 - 2 * 16) / 3 = 328 px
        // wide.
        int availableWidth = screenWidth - margin - margin;
        int minTileWidth = AppUtils.dpToPx(TileLayout.MIN_TILE_DP);
        int tileCols = availableWidth / minTileWidth;
        // At least two columns are kept even when the screen is narrower than two minimum tiles,
        // so tiles can then be smaller than MIN_TILE_DP.
        if (tileCols < 2) {
            tileCols = 2;
        }
        int tileWidth = (availableWidth - ((tileCols - 1) * spaceBetween)) / tileCols;
        // Each cover takes half the tile width, so the tile height is the cover width times
        // 1.4888, truncated: a 328 px tile gives 164 * 1.4888 = 244 px.
        tileLayout = new TileLayout(tileCols, tileWidth, (int) (tileWidth / 2.0 * 1.4888F));

        rows.clear();
        int cols = tileLayout.columnCount;

        // Blank header row at list position 0; the +1 in updateCurrentGroup depends on it.
        rows.add(new PageRow(ROW_HEADER_FOOTER, null));

        // A fresh array is made for every row because PageRow keeps the array itself; reusing one
        // would make rows share slots.
        Spread[] pages = new Spread[cols];
        int i = 0;
        // Example with 3 columns and 7 spreads: rows become header, [0,1,2], [3,4,5],
        // [6,null,null], footer, so itemCount is 5; with no spreads only header and footer remain.
        for (Spread spread : paperData.spreads) {
            pages[i] = spread;
            if (i == cols - 1) {//all items in row are filled
                //do not use (pages.length) to check if row is already filled. because its always same size
                rows.add(new PageRow(ROW_TILES, pages));
                pages = new Spread[cols];
                i = 0;
            } else {
                i++;
            }
        }

        if (i != 0) {//this row was not filled by the loop, but still needs to be added
            rows.add(new PageRow(ROW_TILES, pages));
        }
        rows.add(new PageRow(ROW_HEADER_FOOTER, null));

        itemCount = rows.size();
        if (listView != null) {
            // Setting the adapter again makes the list re-read the row count and rebuild its rows
            // with the new column count.
            listView.setAdapter(PaperPagesAdapter.this);
        }
    }

    public final void updateCurrentGroup(int newCurrentPage) {
        // The stored currentPage stays the raw index; only the local copy is reduced by the number
        // of ads up to it before the group is computed.
        currentPage = newCurrentPage;

        int currentPageAdsOffset = paperData.countAdsUpTo(newCurrentPage);
        newCurrentPage = newCurrentPage - currentPageAdsOffset;

        if (spreadMode == 1) {
            //two pages per tile
            int spreads = newCurrentPage + 1;
            // Example: 3 columns hold 6 pages; page 10 with one ad before it becomes 9, so spreads
            // is 10 and the group is 10 / 6 + 1 = 2. The first test compares the unadjusted
            // currentPage.
            int itemsInGroup = tileLayout.columnCount * 2;
            if (currentPage < itemsInGroup - 1) {
                currentGroup = 0;
            } else {
                currentGroup = spreads / itemsInGroup + 1;
            }
        } else {
            if (currentPage < tileLayout.columnCount) {
                currentGroup = 0;
            } else {
                // Example: 3 columns, page 7 with one ad before it gives 6 / 3 + 1 = 3; the +1
                // skips the header row.
                currentGroup = (newCurrentPage / tileLayout.columnCount) + 1;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types, matching the 0 and 1 that getItemViewType returns, so ListView only
        // hands back a convertView built for the same row kind.
        return PaperPagesAdapter.ROW_TILES;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PageRow row = rows.get(position);

        // A new row is built only when no recycled view is offered; the binding below then runs
        // for new and recycled rows alike.
        if (view == null) {
            if (row.type == ROW_HEADER_FOOTER) {
                view = new View(parent.getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerFooterHeight);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.color.white100);
            } else {
                Context context = parent.getContext();
                LinearLayout rowView = new LinearLayout(context);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowView.setLayoutParams(params);
                int cols = tileLayout.columnCount;
                for (int colNum = 0; colNum < cols; colNum++) {
                    LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(tileLayout.tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (colNum == 0) {
                        // The first tile is indented by the side padding; later tiles get only the
                        // gap, added to a left margin that starts at 0.
                        boxParams.leftMargin = paddingLeftRight;
                    }
                    if (colNum > 0) {
                        boxParams.leftMargin += spaceBetweenTiles;
                    }
                    View tileLayoutView = inflater.inflate(R.layout.paper_pages_group_layout, rowView, false);
                    BorderableRelativeLayout boxLayout = (BorderableRelativeLayout) tileLayoutView;
                    boxLayout.setBoarderMaxHeight(tileLayout.tileHeight);
                    boxLayout.setLayoutParams(boxParams);
                    ViewHolder holder = new ViewHolder(boxLayout);
                    // Each cover is sized to half the tile width and the full tile height, so two
                    // covers fill one tile side by side.
                    holder.paperCover1.getLayoutParams().height = tileLayout.tileHeight;
                    holder.paperCover1.getLayoutParams().width = tileLayout.tileWidth / 2;
                    holder.paperCover2.getLayoutParams().height = tileLayout.tileHeight;
                    holder.paperCover2.getLayoutParams().width = tileLayout.tileWidth / 2;
                    // The holder is kept in the tile's tag so recycled rows skip the view lookups.
                    boxLayout.setTag(holder);
                    rowView.addView(boxLayout);
                }
                view = rowView;
            }
        }

        if (row.type == ROW_TILES) {
            LinearLayout rowView = (LinearLayout) view;
            int children = rowView.getChildCount();

            for (int i = 0; i < children; i++) {
                BorderableRelativeLayout groupLayout = (BorderableRelativeLayout) rowView.getChildAt(i);
                // row.pages has exactly tileLayout.columnCount slots, one for each child built above.
                Spread spread = row.pages[i];
                ViewHolder pageViewHolder = (ViewHolder) groupLayout.getTag();
                if (spread == null) {
                    // Unfilled slots of the last row are hidden with GONE.
                    groupLayout.setVisibility(View.GONE);
                } else {
                    groupLayout.setVisibility(View.VISIBLE);
                    pageViewHolder.pageIndex.setText(spread.toString());

                    // A missing page shows a gray icon centred with padding; the scale and alpha
                    // are reset to 1 so a recycled tile does not keep earlier values.
                    if (spread.left.page == null) {
                        pageViewHolder.paperCover1.setImageUrl(null);
                        pageViewHolder.paperCover1.setImageResource(R.drawable.ic_papers_gray_24dp);
                        pageViewHolder.paperCover1.setScaleY(1.0f);
                        pageViewHolder.paperCover1.setScaleX(1.0f);
                        pageViewHolder.paperCover1.setAlpha(1.0f);
                        pageViewHolder.paperCover1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        pageViewHolder.paperCover1.setPadding(
                                paperPagesListEmptyPagePadding,
                                paperPagesListEmptyPagePadding,
                                paperPagesListEmptyPagePadding,
                                paperPagesListEmptyPagePadding
                        );
                    } else {
                        // The page title is passed as the image URL; padding is cleared because a
                        // recycled tile may still carry the placeholder padding.
                        pageViewHolder.paperCover1.setImageUrl(spread.left.page.getTitle());
                        pageViewHolder.paperCover1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        pageViewHolder.paperCover1.setPadding(0, 0, 0, 0);
                    }

                    if (spread.right.page == null) {
                        pageViewHolder.paperCover2.setImageUrl(null);
                        pageViewHolder.paperCover2.setImageResource(R.drawable.ic_papers_gray_24dp);
                        pageViewHolder.paperCover2.setScaleY(1.0f);
                        pageViewHolder.paperCover2.setScaleX(1.0f);
                        pageViewHolder.paperCover2.setAlpha(1.0f);
                        pageViewHolder.paperCover2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        pageViewHolder.paperCover2.setPadding(paperPagesListEmptyPagePadding, paperPagesListEmptyPagePadding, paperPagesListEmptyPagePadding, paperPagesListEmptyPagePadding);
                    } else {
                        pageViewHolder.paperCover2.setImageUrl(spread.right.page.getTitle());
                        pageViewHolder.paperCover2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        pageViewHolder.paperCover2.setPadding(0, 0, 0, 0);
                    }

                    if (spreadMode == 1) {
                        //each cover is bordered and clickable on its own
                        pageViewHolder.paperCover1.setBoarderEnabled(currentPage == spread.left.index && spread.left.page != null);
                        pageViewHolder.paperCover2.setBoarderEnabled(currentPage == spread.right.index && spread.right.page != null);
                        // Clicks move from the group to the covers, and listeners are replaced on
                        // each bind so a recycled tile never reports an old page.
                        groupLayout.setOnClickListener(null);
                        groupLayout.setClickable(false);
                        pageViewHolder.paperCover1.setClickable(true);
                        pageViewHolder.paperCover2.setClickable(true);
                        pageViewHolder.paperCover1.setOnClickListener(new PageClickListener(spread.left.index));
                        pageViewHolder.paperCover2.setOnClickListener(new PageClickListener(spread.right.index));
                    } else {
                        // Here the whole tile is bordered when its left page is current, and the
                        // covers give up their clicks to the group.
                        groupLayout.setBoarderEnabled(spread.left.index == currentPage);
                        pageViewHolder.paperCover1.setOnClickListener(null);
                        pageViewHolder.paperCover2.setOnClickListener(null);
                        pageViewHolder.paperCover1.setClickable(false);
                        pageViewHolder.paperCover2.setClickable(false);
                        //listener on whole spread: left page if present, else right page, else page 0
                        int onClickPage = 0;
                        if (spread.right.page != null) {
                            onClickPage = spread.right.index;
                        }
                        if (spread.left.page != null) {
                            onClickPage = spread.left.index;
                        }
                        groupLayout.setOnClickListener(new PageClickListener(onClickPage));
                        groupLayout.setClickable(true);
                    }
                }
            }
        }

        return view;
    }

    @Override
    public final int getItemViewType(int position) {
        if (rows.get(position).type == ROW_HEADER_FOOTER) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int getCount() {
        return itemCount;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not exposed as items; every row reports null and id 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * One list row: its type and, for tile rows, columnCount spread slots with null for empty
     * ones; header and footer rows carry null.
     */
    public static final class PageRow {
        public final int type;
        public final Spread[] pages;

        public PageRow(int type, Spread[] pages) {
            this.type = type;
            this.pages = pages;
        }
    }

    /**
     * Holds the three views of one tile, found by ButterKnife inside the tile layout.
     */
    public static class ViewHolder {
        @BindView(R.id.pageIndex)
        public TextView pageIndex;
        @BindView(R.id.paperCover1)
        public PaperPageTileView paperCover1;
        @BindView(R.id.paperCover2)
        public PaperPageTileView paperCover2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public final class PageClickListener implements View.OnClickListener {

        public final int pageNumber;

        public PageClickListener(int page) {
            pageNumber = page;
        }

        @Override
        public final void onClick(View view) {
            // callback must be the PaperReaderActivity itself, or this cast throws
            // ClassCastException.
            PaperReaderActivity activity = (PaperReaderActivity) callback;
            if (activity.pager != null) {
                int newPage;
                // Example: with 10 pager items, page 9 or higher moves one back, so 9 opens item 8
                // and 10 opens 9; with exactly 2 items every click opens item 0.
                if (pageNumber >= activity.pagerAdapter.getCount() - 1) {
                    newPage = pageNumber - 1;
                } else {
                    newPage = pageNumber;
                }

                if (activity.pagerAdapter.getCount() == 2) {
                    newPage = 0;
                }

                activity.pager.setCurrentItem(newPage);
                // Runs only when the activity's pager exists; otherwise the click does nothing.
                activity.onPaperPagesClick();
            }
        }
    }

    /**
     * The reader's side of the page list. PageClickListener casts the callback to PaperReaderActivity.
     */
    public interface PaperPagesCallback {
        void onAdClosed();
        void onListHidden();
    }
}
