/*
 * Pairs an InterruptibleTask with an ownable synchronizer. setOwner records a thread as the
 * exclusive owner, toString reports the task's text, and run does nothing.
 */
package app.codec;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final InterruptibleTask target;

    public OwnedRunnable(InterruptibleTask task) {
        this.target = task;
    }

    public static void setOwner(OwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.target.toString();
    }
}
