/*
 * Wraps a typed Location handler as a raw one-argument Kotlin function, so untyped callers can
 * pass it a Location.
 */
package app.location;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LocationAction extends Lambda implements Function1 {
    public final Function1<Location, Unit> onLocation;

    @SuppressWarnings("unchecked")
    public LocationAction(Function1<? super Location, Unit> onLocation) {
        super(1);
        this.onLocation = (Function1<Location, Unit>) onLocation;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast throws ClassCastException for a non-Location argument, and the handler's own
        // result is dropped in favour of Unit.
        onLocation.invoke((Location) p1);
        return Unit.INSTANCE;
    }
}
