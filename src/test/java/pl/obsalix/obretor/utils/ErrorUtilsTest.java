package pl.obsalix.obretor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorUtilsTest {

  private Throwable failure;

  private final Callback<String> callback = new Callback<String>() {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
      failure = t;
    }
  };

  @Test
  public void errorAnswerReachesFailureWithCodeAndBody() {
    Response<String> response = Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "boom"));
    assertFalse(ErrorUtils.notifyIfFailed(null, response, callback));
    assertEquals("null response success = false, code = 500, body = boom", failure.getMessage());
  }

  @Test
  public void successWithoutBodyFailsAndWithBodyPasses() {
    assertFalse(ErrorUtils.notifyIfFailed(null, Response.success(204, (String) null), callback));
    assertTrue(failure instanceof ErrorUtils.ResponseData);
    failure = null;
    assertTrue(ErrorUtils.notifyIfFailed(null, Response.success("ok"), callback));
    assertNull(failure);
  }
}
