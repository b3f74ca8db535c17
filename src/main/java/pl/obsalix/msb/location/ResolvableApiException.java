/*
 * Exception that keeps a cause, but whose getResolution here throws Kotlin's NotImplementedError;
 * subclasses override it.
 */
package pl.obsalix.msb.location;

import android.app.PendingIntent;

import kotlin.NotImplementedError;

public class ResolvableApiException extends Exception {
    public ResolvableApiException(Exception e) {
        super(e);
    }

    public PendingIntent getResolution() {
        throw new NotImplementedError();
    }
}
