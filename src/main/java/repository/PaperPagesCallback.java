package repository;

import java.util.List;

import app.content.ContentItem;
import app.offers.OfferRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of GET papers/{id}/paper_pages: hands the answer to the response callback and a
 * failure to the failure callback (the reader passes one object for both).
 */
public final class PaperPagesCallback implements Callback<List<ContentItem>> {
    public final OfferRepository repository;
    public final Callback<List<ContentItem>> responseCallback;
    public final Callback<List<ContentItem>> failureCallback;

    public PaperPagesCallback(OfferRepository repository, Callback<List<ContentItem>> responseCallback,
                              Callback<List<ContentItem>> failureCallback) {
        this.repository = repository;
        this.responseCallback = responseCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onResponse(Call<List<ContentItem>> call, Response<List<ContentItem>> response) {
        responseCallback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<List<ContentItem>> call, Throwable t) {
        failureCallback.onFailure(call, t);
    }
}
