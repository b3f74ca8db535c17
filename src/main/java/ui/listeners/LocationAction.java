/*
 * Kotlin zero-argument callback given to the settings check; when invoked it starts the helper's
 * location updates and returns Unit.
 */
package ui.listeners;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LocationAction implements Function0 {

    public final LocationHelper helper;

    public LocationAction(LocationHelper helper){
        this.helper = helper;
    }

    /** Uruchamia pobieranie lokalizacji. */
    @Override
    public final Object invoke(){
        this.helper.startLocationUpdates();
        return Unit.INSTANCE;
    }

}
