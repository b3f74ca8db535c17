package app.notification;

import java.util.concurrent.CountDownLatch;

import kf.h_2;

import vf.l_2;

public final class ErrorLatchCallback implements l_2<Exception, h_2> {

    public final CountDownLatch latch;

    public ErrorLatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public h_2 invoke(Exception e) {
        // Logs the failure and releases the latch so a waiting thread does not hang.
        sj.a_2.a.d(e);
        latch.countDown();
        return h_2.a;
    }
}
