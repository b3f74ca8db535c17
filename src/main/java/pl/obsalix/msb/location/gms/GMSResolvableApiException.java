/*
 * Wraps a Play services ResolvableApiException as the shared ResolvableApiException type, keeping
 * it both as cause and in gmsException. getResolution returns the wrapped exception's
 * PendingIntent and does not throw.
 */
package pl.obsalix.msb.location.gms;

import android.app.PendingIntent;

import pl.obsalix.msb.location.ResolvableApiException;

public final class GMSResolvableApiException extends ResolvableApiException {
    public final com.google.android.gms.common.api.ResolvableApiException gmsException;

    public GMSResolvableApiException(com.google.android.gms.common.api.ResolvableApiException e) {
        super(e);
        gmsException = e;
    }

    @Override
    public final PendingIntent getResolution() {
        return gmsException.getResolution();
    }
}
