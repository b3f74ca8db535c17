package pl.obsalix.obretor.views.adapters.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.content.Issue;
import app.papers.ItemClickListener;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.ImageLoaderView;
import pl.obsalix.obretor.views.PaperTileView;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Tile grid of papers (R.layout.paper_tile), loaded in pages of PAGE_SIZE. A full page means that
 * more may follow, which shows the load-more footer.
 */
public abstract class BasePapersAdapter<T> extends BaseTileAdapter {

    public static final int PAGE_SIZE = 20;
    /** Tile height to width: a cover of 255 x 370 with the shop name and description rows. */
    public static final float PAPER_TILE_RATIO = 1.75F;

    /** The loaded papers, in the order shown; setItems is given this list. */
    public List<T> loadedPapers;

    /**
     * @param headerLayoutId layout of section headers, or -1 for none
     */
    public BasePapersAdapter(int topMargin, Activity activity, int headerLayoutId) {
        super(topMargin, activity, R.layout.paper_tile, PAPER_TILE_RATIO, headerLayoutId);
    }

    /** Older adapters load through refresh(); newer ones override onReload. */
    public boolean hasHeader() {
        return false;
    }

    public void prepare() {
    }

    public void refresh() {
    }

    @Override
    public void onReload() {
        prepare();
        refresh();
    }

    @Override
    public void onLoadMore() {
    }

    @SuppressWarnings("unchecked")
    public final T lastItem() {
        return (T) items.get(items.size() - 1);
    }

    public final void addItems(List<T> nextPage) {
        if (nextPage == null) {
            return;
        }
        final List<T> all = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                all.add((T) item);
            }
        }
        all.addAll(nextPage);
        loadedPapers = all;
        setItems(all, nextPage.size() >= PAGE_SIZE, headerHolder);
    }

    @Override
    public Object createTileHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindTile(Object tileHolder, Object item) {
        final ViewHolder holder = (ViewHolder) tileHolder;
        final Issue paper = (Issue) item;
        holder.shopName.setText(paper.progressTracker != null ? paper.progressTracker.getName() : "");
        holder.paperCover.setImageUrl(paper.getCoverUrl());
        holder.description.setText(paper.getDaysLeftText(activity));
        holder.tileRoot.setOnClickListener(new ItemClickListener(this, paper, 1));
        holder.tileRoot.setPaperId(paper.getId());
    }

    public static class ViewHolder {
        public final PaperTileView tileRoot;
        public final TextView shopName;
        public final ImageLoaderView paperCover;
        public final TextView description;

        public ViewHolder(View view) {
            tileRoot = view.findViewById(R.id.tileRoot);
            shopName = view.findViewById(R.id.shopName);
            paperCover = view.findViewById(R.id.paperCover);
            description = view.findViewById(R.id.description);
        }
    }

    /**
     * Load callback of one request: a failure toasts the IO or the generic message and stops the
     * refresh spinner. Subclasses handle the response.
     */
    public abstract class PapersCallback implements Callback<List<T>> {
        public final int ioErrorRes;
        public final int unknownErrorRes;

        public PapersCallback(int ioErrorRes, int unknownErrorRes) {
            this.ioErrorRes = ioErrorRes;
            this.unknownErrorRes = unknownErrorRes;
        }

        @Override
        public void onFailure(Call<List<T>> call, Throwable t) {
            setRefreshEnabled(false);
            scrollToLoader(false);
            Toast.makeText(activity, activity.getString(t instanceof IOException ? ioErrorRes : unknownErrorRes), Toast.LENGTH_SHORT).show();
        }
    }
}
