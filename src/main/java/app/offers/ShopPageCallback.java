/*
 * Continues a paper-list page after the shop for one paper has been fetched. On success the shop
 * is attached to the waiting paper, and ResponseCallback.loadPaperPage resumes at the next index
 * with the original list call and response. A failure of type ErrorUtils.ResponseData is logged,
 * recorded with Crashlytics along with the paper's description, and the paper is left without a
 * shop. Any other failure fails the whole page through the parent's callback.
 */
package app.offers;

import android.util.Log;

import java.util.List;

import pl.obsalix.obretor.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import shops.CategoryPaper;

import dispatch.Channel;

/**
 * Callback that attaches a loaded shop (contractor) to a paper and continues loading the page.
 */
public final class ShopPageCallback implements Callback<CategoryPaper> {
    public final OfferRepository.ResponseCallback parent;
    public final Channel item;
    public final List list;
    public final int index;
    /**
     * Holds the paper-list call and response, not the shop request, so the final callback receives
     * the page it asked for.
     */
    public final Call call;
    public final Response response;

    public ShopPageCallback(OfferRepository.ResponseCallback parent, Channel item, List list, int index, Call call, Response response) {
        this.parent = parent;
        this.item = item;
        this.list = list;
        this.index = index;
        this.call = call;
        this.response = response;
    }

    @Override
    public final void onResponse(Call<CategoryPaper> call, Response<CategoryPaper> response) {
        if (ErrorUtils.notifyIfFailed(call, response, this)) {
            item.setShop(response.body());
            parent.loadPaperPage(list, index + 1, this.call, this.response);
        }
    }

    @Override
    public final void onFailure(Call<CategoryPaper> call, Throwable t) {
        if (t instanceof ErrorUtils.ResponseData) {
            Log.e(OfferRepository.class.getSimpleName(), t.getMessage(), t);
            final FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
            errorReporter.log(item
                    .describe());
            errorReporter.recordException(t);

            parent.loadPaperPage(list, index + 1, this.call, this.response);
        } else {
            parent.callback.onFailure(this.call, t);
        }
    }
}
