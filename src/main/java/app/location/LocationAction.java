package app.location;

import android.location.Location;

import functions.Invocable;

import lambdas.BaseLambda;

import results.VoidResult;

public final class LocationAction extends BaseLambda implements Invocable {
    public final Invocable<Location, VoidResult> onLocation;

    @SuppressWarnings("unchecked")
    public LocationAction(Invocable<? super Location, VoidResult> onLocation) {
        super(1);
        // The unchecked cast holds because invoke only ever passes a Location, which any consumer
        // of a Location supertype accepts.
        this.onLocation = (Invocable<Location, VoidResult>) onLocation;
    }

    @Override
    public final Object invoke(Object p1) {
        onLocation.invoke((Location) p1);
        return VoidResult.INSTANCE;
    }
}
