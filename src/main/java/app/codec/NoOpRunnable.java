/*
 * A Runnable whose run method returns at once without any effect.
 */
package app.codec;

public final class NoOpRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
