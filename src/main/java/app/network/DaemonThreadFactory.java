/*
 * Thread factory that gives every thread it creates the same configured name and the daemon flag
 * passed to its constructor.
 */
package app.network;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.name;
        Thread thread = new Thread(runnable, threadName);
        // The flag has to be set before the thread starts; this factory only creates the thread
        // and leaves starting it to the caller.
        thread.setDaemon(this.daemon);
        return thread;
    }

    public DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
}
