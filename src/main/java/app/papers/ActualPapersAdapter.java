/*
 * Keeps every current paper loaded for the saved location in allPapers and shows a filtered copy:
 * a refresh replaces allPapers, a load-more appends to it, and both callbacks then rerun
 * applyFilter, which rebuilds the shown list from scratch. The constructor takes the repository's
 * shared FilterState and starts the first refresh.
 */
package app.papers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.content.Issue;
import app.offers.OfferRepository;

import dispatch.Channel;

import filters.FilterState;

import model.GeoPoint;

import obretor.ApiClient;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

import ui.listeners.LocationPermissionManager;

/**
 * Current papers near the saved location (main screen, page 1), PAGE_SIZE a request. While a
 * category filter is active only papers of shops in that category are shown.
 */
public final class ActualPapersAdapter extends BasePapersAdapter<Channel> {

    /** Every paper loaded so far, before the filter. */
    public final List<Channel> allPapers = new ArrayList<>();
    public FilterState filter;
    /**
     * Whether the last response held at least PAGE_SIZE papers, passed to setItems as a sign more
     * may follow; with a PAGE_SIZE of 20, a reply of 20 sets it and one of 13 clears it.
     */
    public boolean lastPageFull = false;

    public final PapersCallback refreshCallback = new PapersCallback(R.string.errorPapersRefreshIO, R.string.errorPapersRefreshUnknown) {
        @Override
        public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                setRefreshEnabled(false);
                // Cleared first so a refresh replaces the earlier pages rather than adding to
                // them.
                allPapers.clear();
                allPapers.addAll(response.body());
                lastPageFull = response.body().size() >= PAGE_SIZE;
                applyFilter();
            }
        }
    };

    public final PapersCallback fetchCallback = new PapersCallback(R.string.errorPapersFetchIO, R.string.errorPapersFetchUnknown) {
        @Override
        public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
            if (ErrorUtils.notifyIfFailed(call, response, this)) {
                scrollToLoader(false);
                allPapers.addAll(response.body());
                lastPageFull = response.body().size() >= PAGE_SIZE;
                applyFilter();
            }
        }
    };

    public ActualPapersAdapter(Activity activity, int topMargin) {
        super(topMargin, activity, -1);
        filter = OfferRepository.getInstance(activity).filterState;
        onReload();
    }

    public final void setFilter(FilterState filter) {
        this.filter = filter;
        applyFilter();
    }

    public final void applyFilter() {
        final List<Channel> shown = new ArrayList<>();
        for (Channel paper : allPapers) {
            final Issue issue = (Issue) paper;
            // A paper passes with no filter or an inactive one; under an active filter it needs a
            // non-null progressTracker that the filter matches, so papers without one are hidden.
            if (filter == null || !filter.isActive() || (issue.progressTracker != null && filter.matches(issue.progressTracker))) {
                shown.add(paper);
            }
        }
        // lastPageFull reflects the unfiltered response, so loading more stays possible even when
        // the filter hides most of a page.
        loadedPapers = shown;
        setItems(shown, lastPageFull, null);
    }

    @Override
    public void onReload() {
        OfferRepository.getInstance(activity).loadHeadActualPapers(refreshCallback, LocationPermissionManager.loadSavedLocation(activity));
    }

    @Override
    public void onLoadMore() {
        // Paging starts after the id of the last paper held, so nothing is requested before a
        // refresh has filled allPapers.
        if (allPapers.isEmpty()) {
            return;
        }
        final OfferRepository repository = OfferRepository.getInstance(activity);
        final GeoPoint location = LocationPermissionManager.loadSavedLocation(activity);
        repository.api.service.getNextPackActualPapers(allPapers.get(allPapers.size() - 1).getId(), PAGE_SIZE,
                        ApiClient.DEFAULT_VALUE.value, activity.getString(R.string.language),
                        (Double) location.first, (Double) location.second)
                .enqueue((retrofit2.Callback) repository.new ResponseCallback<Channel>(fetchCallback, null, null));
    }
}
