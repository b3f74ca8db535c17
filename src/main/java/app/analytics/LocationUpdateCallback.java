package app.analytics;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the last known location to the tracker; a null location is only logged.
 */
public final class LocationUpdateCallback implements Function1<Location, Unit> {
   public final IwaTracker tracker;

   public LocationUpdateCallback(IwaTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public final Unit invoke(Location location) {
      IwaTracker.updateLocation(tracker, location);
      return Unit.INSTANCE;
   }
}
