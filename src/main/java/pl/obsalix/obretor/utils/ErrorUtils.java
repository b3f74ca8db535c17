/*
 * Helpers that turn a Retrofit response into a descriptive exception and send failed or empty
 * responses to a callback's onFailure.
 */
package pl.obsalix.obretor.utils;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ErrorUtils {

  /**
   * The message lists the request, the success flag, the HTTP code and the error body, for example
   * "Request{...} response success = false, code = 404, body = ...". A null call gives "null" for
   * the request, but response must not be null.
   */
  public static <T> ResponseData buildResponseData(Response<T> response, Call<T> call) {
    String errorRequest = call != null ? call.request().toString() : "null";
    String message = errorRequest + " response success = " + response.isSuccessful()
            + ", code = " + response.code();

    String errorBodyString = "null";
    try {
      // string() reads and uses up the error body. If reading fails, the exception is logged and
      // the body stays "null".
      errorBodyString = response.errorBody() != null ? response.errorBody().string() : "null";
    }
    catch (IOException e) {
      Log.e(ErrorUtils.class.getSimpleName(), e.getMessage(), e);
    }
    return new ResponseData(message + ", body = " + errorBodyString);
  }

  /**
   * Returns true only for a successful response that has a body. A 2xx with a null body, such as a
   * 204, counts as a failure: the consumer's onFailure is called and false is returned.
   */
  public static <T> boolean notifyIfFailed(Call<T> call, Response<T> response, Callback<T> consumer) {
    if (!response.isSuccessful() || response.body() == null) {
      consumer.onFailure(call, buildResponseData(response, call));
      return false;
    }
    return true;
  }

  public static class ResponseData extends Exception {
    public ResponseData(String message) {
      super(message);
    }
  }
}
