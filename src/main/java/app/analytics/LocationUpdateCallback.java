package app.analytics;

import android.location.Location;

import common.NoValue;

import function.UnaryFunction;

/**
 * Hands the last known location to the tracker; a null location is only logged.
 */
public final class LocationUpdateCallback implements UnaryFunction {
   public final IwaTracker tracker;

   public LocationUpdateCallback(IwaTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public final Object invoke(Object location) {
      IwaTracker.updateLocation(tracker, (Location) location);
      return NoValue.INSTANCE;
   }
}
