/*
 * A background job that gets a push token and registers this device with the backend. enqueue
 * schedules one unique job that waits for a network connection. doWork blocks on a latch until the
 * token callback or the error callback fires, then sends the token through
 * OfferRepository.registerDevice. Any exception or any response code other than 200 returns retry,
 * so WorkManager runs the job again later.
 */
package pl.obsalix.obretor.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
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

public class FCMRegisterWork extends Worker {

  /**
   * Builds a single request for this worker with the constraints set here and hands it over in a
   * one-element list with ExistingWorkPolicy.REPLACE.
   */
  public static void enqueue(Context appContext) {
    Constraints.Builder constraintsBuilder = new Constraints.Builder();
    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
    Constraints constraints = constraintsBuilder.build();
    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FCMRegisterWork.class).setConstraints(constraints).build();
    // The work is named after the class, and REPLACE cancels any pending run of the same name.
    // Calling enqueue several times leaves only the newest request.
    WorkManager.getInstance(appContext).beginUniqueWork(FCMRegisterWork.class.getName(),ExistingWorkPolicy.REPLACE,Collections.singletonList(workRequest)).enqueue();
  }

  public FCMRegisterWork(Context context,WorkerParameters params) {
    super(context,params);
  }

  @Override
  public final ListenableWorker.Result doWork() {
    try {
      // Both callbacks share this latch with a count of one, so whichever fires first lets await
      // return.
      CountDownLatch done = new CountDownLatch(1);
      // If only the error callback fires, the token keeps its null start value, and that null is
      // what gets passed to registerDevice.
      AtomicReference<String> token = new AtomicReference<>(null);
      // Blocks until the push service delivers a token or reports an error
      PushRegistry.tokenProvider.fetchToken(getApplicationContext(),new StringResultCallback(token,done),new ErrorLatchCallback(done));
      done.await();
      Response<Void> response = OfferRepository.getInstance(getApplicationContext()).registerDevice(token.get());
      // Only exactly 200 counts as success: a 201 or 204 still throws and ends in retry.
      if (response.code() != 200)
        throw new IllegalArgumentException("Bad response code " + response.code());
      return ListenableWorker.Result.success();
    }
    catch (Exception e) {
      Log.d(FCMRegisterWork.class.getSimpleName(),"Failed to complete token refresh",e);
      // Every failure lands here, whether it is an interrupted await, a network exception or a bad
      // code, and each one asks WorkManager to try again.
      return ListenableWorker.Result.retry();
    }
  }
}
