/*
 * Receives the asynchronous reverse-geocoding result used on API 33 and later, and passes the
 * address list with the original location result to LocationHelper.onAddressResolved.
 */
package ui.listeners;

import location.LocationResult2;

public final class GeocodeResultListener implements android.location.Geocoder.GeocodeListener {

    public final LocationHelper helper;

    public final LocationResult2 request;

    public GeocodeResultListener(final LocationHelper helper, LocationResult2 request){
        this.helper=helper;
        this.request = request;
    }

    @Override
    public final void onGeocode(java.util.List<android.location.Address> results){
        this.helper.onAddressResolved(results,request);
    }

}
