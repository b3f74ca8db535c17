/*
 * Failure callback for Kotlin code: logs the exception, then counts down the latch, so a thread
 * waiting on it resumes even when the operation failed.
 */
package app.notification;

import java.util.concurrent.CountDownLatch;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLatchCallback implements Function1<Exception, Unit> {

    public final CountDownLatch latch;

    public ErrorLatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public Unit invoke(Exception e) {
        Logger2.forest.logError(e);
        latch.countDown();
        return Unit.INSTANCE;
    }
}
