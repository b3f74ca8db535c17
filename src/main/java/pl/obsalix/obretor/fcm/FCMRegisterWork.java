package pl.obsalix.obretor.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

import app.notification.ErrorLatchCallback;
import app.notification.StringResultCallback;
import app.offers.OfferRepository;
import push.PushRegistry;

import s1.b_2;
import s1.d_2;
import s1.j_2;
import s1.k_2;

public class FCMRegisterWork extends Worker {

  /**
   * Builds a single request for this worker with the constraints set here and hands it over in a
   * one-element list with d_2.REPLACE.
   */
  public static void enqueue(Context appContext) {
    b_2.a_2 constraintsBuilder = new b_2.a_2();
    constraintsBuilder.b = j_2.CONNECTED;
    b_2 constraints = new b_2(constraintsBuilder);
    k_2 workRequest = new k_2.a_2(FCMRegisterWork.class).c(constraints).b();
    t1.k_2.z0(appContext).y0(d_2.REPLACE,Collections.singletonList(workRequest)).o();
  }

  public FCMRegisterWork(Context context,WorkerParameters params) {
    super(context,params);
  }

  @Override
  public final ListenableWorker.a_2 doWork() {
    try {
      CountDownLatch done = new CountDownLatch(1);
      AtomicReference<String> token = new AtomicReference<>(null);
      // Blocks until the push service delivers a token or reports an error
      PushRegistry.tokenProvider.fetchToken(getApplicationContext(),new StringResultCallback(token,done),new ErrorLatchCallback(done));
      // Waits with no timeout, so the worker thread stays blocked until one of the two callbacks
      // counts down the latch.
      done.await();
      Response<Void> response = OfferRepository.getInstance(getApplicationContext()).registerDevice(token.get());
      // Only exactly 200 counts as registered; any other code, even another 2xx, is thrown and
      // handled below.
      if (response.code() != 200)
        throw new IllegalArgumentException("Bad response code " + response.code());
      return new ListenableWorker.a_2.c_2();
    }
    catch (Exception e) {
      Log.d(FCMRegisterWork.class.getSimpleName(),"Failed to complete token refresh",e);
      return new ListenableWorker.a_2.b_2();
    }
  }
}
