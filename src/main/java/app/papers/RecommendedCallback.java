/*
 * Handles the answer to the recommended-papers request. A non-empty list is shown under the
 * recommended label. An empty list starts a load of the current head papers for the saved
 * location, answered by RetryRecommendedCallback. Refreshing is switched off once items are set.
 */
package app.papers;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import app.offers.OfferRepository;
import ui.listeners.LocationPermissionManager;
import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

public final class RecommendedCallback
        extends BasePapersAdapter<Issue>.PapersCallback {

    public final RecommendedPapersAdapter adapter;
    public final Activity activity;

    public RecommendedCallback(final RecommendedPapersAdapter adapter,
                        final Activity activity) {
        // PapersCallback is an inner class of BasePapersAdapter, so the adapter is its enclosing
        // instance; the two string ids are its error messages.
        adapter.super(R.string.errorRecommendatedPapersRefreshIO, R.string.errorRecommendatedPapersRefreshUnknown);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Call<List<Issue>> call,
                           final Response<List<Issue>> response) {
        // The body is read only when notifyIfFailed returns true.
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            // brak rekomendacji - pobierz aktualne gazetki
            if (response.body().isEmpty()) {
                OfferRepository.getInstance(activity).loadHeadActualPapers(new RetryRecommendedCallback(this), LocationPermissionManager.loadSavedLocation(activity));
            } else {
                ((TextView) adapter.headerHolder.view).setText(R.string.recommendated_papers_label);
                adapter.setRefreshEnabled(false);
                adapter.setItems(response.body(), false, adapter.headerHolder);
            }
        }

    }

}
