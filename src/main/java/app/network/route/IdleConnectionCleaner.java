/*
 * Runs a cleanup pass over a connection pool that evicts at most one idle connection per run. Each
 * pass checks every connection under its own lock, counts the ones in use and the idle ones, and
 * remembers the one that has been idle longest. The pool's keep-alive duration and idle limit
 * decide whether that connection is closed. When the last connection is removed, the pool's
 * cleanup queue is cancelled.
 */
package app.network.route;

import java.net.Socket;

import app.lang.Preconditions;
import app.network.concurrent.Task;
import app.network.util.NetworkUtils;

public final class IdleConnectionCleaner extends Task {

    public final ConnectionPool pool;

    public IdleConnectionCleaner(ConnectionPool pool, String str) {
        super(str, true);
        this.pool = pool;
    }

    /**
     * Evicts the longest idle connection when it has been idle too long or too many are idle.
     * Returns the nanos to wait before the next run, 0 to run again at once, or -1 when no
     * connections are left.
     */
    @Override
    public final long runOnce() {
        ConnectionPool pool = this.pool;
        long nanoTime = System.nanoTime();
        // Starting at Long.MIN_VALUE means the first idle connection always becomes the candidate.
        long longestIdleDuration = Long.MIN_VALUE;
        RealConnection realConnection = null;
        int idleCount = 0;
        int inUseCount = 0;
        for (RealConnection connection : pool.connections) {
            Preconditions.checkNotNull(connection, "connection");
            synchronized (connection) {
                if (pool.countAllocations(connection, nanoTime) > 0) {
                    inUseCount++;
                } else {
                    idleCount++;
                    long idleDuration = nanoTime - connection.idleAtNanos;
                    if (idleDuration > longestIdleDuration) {
                        realConnection = connection;
                        longestIdleDuration = idleDuration;
                    }
                }
            }
        }
        long keepAlive = pool.keepAliveDuration;
        // Example: with a keep-alive of 300 s, a longest idle time of 120 s and 3 idle connections
        // within the limit, the method returns 180 s. With nothing idle but something in use, it
        // waits one full keep-alive.
        if (longestIdleDuration < keepAlive && idleCount <= pool.maxIdleConnections) {
            if (idleCount > 0) {
                return keepAlive - longestIdleDuration;
            }
            return inUseCount > 0 ? keepAlive : -1;
        }
        // This check can only fail if at least one idle connection was seen, so a candidate exists
        // here.
        Preconditions.checkNotNull(realConnection);
        synchronized (realConnection) {
            // Re-checks under the lock because the connection may have gained an allocation since
            // the scan. If so, it returns 0 to rescan at once.
            if (!realConnection.allocations.isEmpty()) {
                RealConnection lockedConnection = realConnection;
                return 0;
            } else if (realConnection.idleAtNanos + longestIdleDuration != nanoTime) {
                RealConnection lockedConnection = realConnection;
                return 0;
            } else {
                // The connection is flagged and removed while still locked, so no new exchange can
                // pick it up before it closes.
                realConnection.noNewExchanges = true;
                pool.connections.remove(realConnection);
                RealConnection lockedConnection = realConnection;
            }
        }
        // The socket is closed only after the lock is released.
        Socket socket = realConnection.socket;
        Preconditions.checkNotNull(socket);
        NetworkUtils.closeQuietly(socket);
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancel();
        }
        return 0;
    }
}
