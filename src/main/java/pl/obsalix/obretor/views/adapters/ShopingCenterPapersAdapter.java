/*
 * Shows every paper of one shop center as tiles from a single request. The constructor binds
 * views, sets the empty message to the shop name and starts onReload at once. RefreshCallback then
 * installs the whole list with no further pages, which is why onLoadMore does nothing.
 * createTileHolder restyles each tile's description and hides the shop name.
 */
package pl.obsalix.obretor.views.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ads.mediation.AdLoadCallbackWrapper;

import app.ui.AppUtils;

import app.content.Issue;

import obretor.ApiClient;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import app.offers.OfferRepository;

import shops.CategoryPaper;
import java.util.List;
import pl.obsalix.obretor.utils.ErrorUtils;
import retrofit2.Call;
import retrofit2.Response;

public class ShopingCenterPapersAdapter extends BasePapersAdapter<Issue> {

    @BindString(R.string.shopingCenterPapersEmpty)
    public String emptyInfoPattern;

    @BindColor(R.color.shopPaperDescriptionColor)
    public int shopPaperDescriptionColor;

    @BindView(R.id.emptyView)
    public TextView emptyView;

    public final CategoryPaper shopCenter;

    public final RefreshCallback refreshCallback;

    /**
     * Seven dp converted to pixels once per adapter and applied to all four sides of each
     * description.
     */
    public final int padding = AppUtils.dpToPx(7.0F);

    /**
     * Order matters here. ButterKnife.bind must fill emptyView and emptyInfoPattern before they
     * are used, and shopCenter and refreshCallback must be set before onReload, which reads both.
     */
    public ShopingCenterPapersAdapter(ShopCenterPapersActivity activity, CategoryPaper shop, int topMargin) {
        super(topMargin, activity, -1);
        ButterKnife.bind(this, activity);
        this.activity = activity;
        this.shopCenter = shop;
        this.emptyView.setText(String.format(this.emptyInfoPattern, this.shopCenter.getName()));
        this.refreshCallback = new RefreshCallback(this);
        this.setEmptyView(emptyView, false);
        onReload();
    }

    @Override
    public Object createTileHolder(View row) {
        ViewHolder holder = new ViewHolder(row);
        holder.description.setIncludeFontPadding(true);
        holder.description.setPadding(padding, padding, padding, padding);
        holder.description.setTextColor(shopPaperDescriptionColor);
        holder.description.setTypeface((Typeface) AdLoadCallbackWrapper.getInstance(activity).adWrapper);
        // A height of 0 collapses the shop-name view, since every tile comes from the same
        // shopCenter.
        holder.shopName.getLayoutParams().height = 0;
        return holder;
    }

    @Override
    public void onLoadMore() {}

    @Override
    public void onReload() {
        OfferRepository repository = OfferRepository.getInstance(activity);
        ApiClient client = repository.apiClient;
        int shopId = this.shopCenter.getId();
        client.service.getAllShopingCenterPapers(shopId, ApiClient.DEFAULT_VALUE.value,
                        client.context.getResources().getString(R.string.language))
                .enqueue(repository.new ResponseCallback<>(this.refreshCallback, this.shopCenter, null));
    }

    @Override
    public boolean isCategoryAdapter() {
        return true;
    }

    public static final class RefreshCallback extends BasePapersAdapter<Issue>.PapersCallback
    {

        public RefreshCallback(ShopingCenterPapersAdapter adapter)
        {
            // Enclosing-instance super call passing the string ids for refresh errors.
            adapter.super(R.string.errorPapersRefreshIO, R.string.errorPapersRefreshUnknown);
            owner = adapter;
        }

        @Override
        public final void onResponse(Call<List<Issue>> call, Response<List<Issue>> response)
        {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                owner.setRefreshEnabled(false);

                List<Issue> list = response.body();
                // hasMore is false because the single response holds the full list, matching the
                // empty onLoadMore.
                owner.setItems(list, false, null);
            }
        }

        public final ShopingCenterPapersAdapter owner;
    }
}
