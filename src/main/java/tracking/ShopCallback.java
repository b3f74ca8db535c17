/*
 * Logs the URL and the outcome of each tracking request; Retrofit calls onResponse for every HTTP
 * answer, error statuses included, and onFailure only when no answer arrived at all.
 */
package tracking;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fire-and-forget callback of a publication tracking call: the answer is only logged.
 */
public final class ShopCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("ShopCallback", "tracking " + call.request().url() + ": " + response.code());
        // body() is null for non-2xx answers; closing a present body frees its connection.
        if (response.body() != null) {
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.d("ShopCallback", "tracking " + call.request().url() + " failed", t);
    }
}
