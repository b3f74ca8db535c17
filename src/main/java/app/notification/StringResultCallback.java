/*
 * Success callback for Kotlin code: stores the delivered string in the shared reference, then
 * counts down the latch. Setting the value before counting down means a thread returning from
 * await sees it.
 */
package app.notification;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringResultCallback implements Function1<String, Unit> {

    public final AtomicReference<String> result;
    public final CountDownLatch latch;

    public StringResultCallback(AtomicReference<String> result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public Unit invoke(String r) {
        result.set(r);
        latch.countDown();
        return Unit.INSTANCE;
    }
}
