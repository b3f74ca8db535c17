package ui.listeners;

import callbacks.Action;

import common.VoidResult;

public final class LocationAction implements Action {

    public final LocationHelper helper;

    public LocationAction(LocationHelper helper){
        this.helper = helper;
    }

    /** Uruchamia pobieranie lokalizacji. */
    @Override
    public final Object invoke(){
        // Runs when the settings check succeeds. The result is the shared VoidResult instance.
        this.helper.startLocationUpdates();
        return VoidResult.INSTANCE;
    }

}
