/*
 * Lists recommended papers under a fixed header. Construction builds the header and callback and
 * then calls refresh, which asks the API for recommendations and delivers them to
 * RecommendedCallback. The callback that fills the list decides which label the header shows,
 * recommended or new papers.
 */
package app.papers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import app.offers.OfferRepository;
import obretor.ApiClient;
import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter;

/** adapter zawierający rekomendacje gazetek
 *
 */
public final class RecommendedPapersAdapter
        extends BasePapersAdapter<Issue> {

    /**
     * Inflated without a parent and passed null as its listener; its text is replaced by whichever
     * callback fills the list.
     */
    public final BaseTileAdapter.ClickableHolder headerHolder;
    public final int columns2;
    public final RecommendedCallback refreshCallback;

    public RecommendedPapersAdapter(final int listViewLayoutId,
                                    final Activity activity,
                                    final int columns) {
        super(listViewLayoutId, activity, -1);
        LayoutInflater inflater = (LayoutInflater)activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerHolder = new BaseTileAdapter.ClickableHolder(inflater.inflate(R.layout.recommendated_papers_title_list, null), null);
        this.columns2 = columns;
        // interfejs callbacku do nasłuchiwania wyników odpytania o dane ze strony API
        refreshCallback = new RecommendedCallback(this, activity);
        // odśwież zawartość adaptera
        refresh();
    }


    @Override
    public final boolean hasHeader() {
        return true;
    }

    @Override
    public final void prepare() {
    }


    @Override
    public final void refresh() {
        // Requests columns2 recommendations for this platform and language; the result reaches
        // refreshCallback through the repository's ResponseCallback, which attaches each paper's shop.
        final OfferRepository repository = OfferRepository.getInstance(activity);
        final ApiClient apiClient = repository.apiClient;
        apiClient.service.getAllRecommendatedPapers(columns2, ApiClient.DEFAULT_VALUE.value,
                apiClient.context.getResources().getString(R.string.language))
                .enqueue(repository.new ResponseCallback<>(refreshCallback, null, null));
    }
}
