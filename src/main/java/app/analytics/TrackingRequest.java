package app.analytics;

import app.analytics2.AnalyticsEvent;

public final class TrackingRequest {
   public AnalyticsEvent payload;

   public TrackingRequest(AnalyticsEvent payload) {
      this.payload = payload;
      // The payload must not be null, since getType is called on it here.
      payload.getType();
      System.currentTimeMillis();
   }
}
