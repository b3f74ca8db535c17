/*
 * Receives the current head papers requested when no recommendations came back. It shows them in
 * the same adapter under the new papers label, with refreshing switched off.
 */
package app.papers;

import android.widget.TextView;

import java.util.List;

import app.content.Issue;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.utils.ErrorUtils;
import pl.obsalix.obretor.views.adapters.base.BasePapersAdapter;

import retrofit2.Call;
import retrofit2.Response;

public final class RetryRecommendedCallback
        extends BasePapersAdapter<Issue>.PapersCallback {

    public final RecommendedCallback outer;

    public RetryRecommendedCallback(RecommendedCallback outer) {
        // Uses the recommended adapter as enclosing instance and the same error strings as
        // RecommendedCallback.
        outer.adapter.super(R.string.errorRecommendatedPapersRefreshIO, R.string.errorRecommendatedPapersRefreshUnknown);
        this.outer = outer;
    }

    @Override
    public final void onResponse(final Call<List<Issue>> call,
                           final Response<List<Issue>> response) {
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            ((TextView) outer.adapter.headerHolder.view).setText(R.string.new_papers_label);
            outer.adapter.setRefreshEnabled(false);
            outer.adapter.setItems(response.body(), false, outer.adapter.headerHolder);
        }
    }

}
