package app.notification;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kf.h_2;

import vf.l_2;

public final class StringResultCallback implements l_2<String, h_2> {

    public final AtomicReference<String> result;
    public final CountDownLatch latch;

    public StringResultCallback(AtomicReference<String> result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public h_2 invoke(String r) {
        // The value is set before countDown, so a thread returning from await on this latch sees
        // it.
        result.set(r);
        latch.countDown();
        return h_2.a;
    }
}
