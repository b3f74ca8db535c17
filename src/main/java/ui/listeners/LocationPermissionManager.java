/*
 * Coordinates fine-location permission, location-settings checks and location requests. The
 * constructor caches the current permission state in a static flag shared by every instance. The
 * request methods read that flag and either create a LocationHelper with the stored success and
 * failure runnables or launch the permission prompt. requestLocationWithResult also runs a
 * settings check first: on success LocationAction starts updates, and a resolvable failure goes to
 * a settings launcher. Static helpers read the coordinates LocationHelper saved and report whether
 * GPS is on and permission is held.
 */
package ui.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.offers.AppPreferences;

import location.GmsAddRequests;
import location.GmsSettingsBuild;
import location.HmsAddRequests;
import location.HmsSettingsBuild;
import location.LocationClient;
import location.LocationClientProvider;
import location.LocationRequestConfig;
import location.LocationSettings;

import model.GeoPoint;

import platform.PlatformImpl;

/*  Zarządzanie uprawnieniami i pobieraniem lokalizacji.
 */
public final class LocationPermissionManager {

    public Runnable onGranted;
    public Runnable onDenied;

    public LocationHelper helper;

    // flaga ustawiana po przyznaniu uprawnień
    public static boolean locationPermissionGranted = false;

    public LocationPermissionManager(Runnable onGranted, Runnable onDenied, Context context) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        checkPermission(context);
    }

    // Sprawdza, czy uprawnienia są przyznane
    public static void checkPermission(Context context) {
        // The result is cached in the static flag, which the request methods and isLocationEnabled
        // read instead of asking the system again.
        locationPermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
            ? true
            : false;
    }

    // Prosi o uprawnienia za pomocą launchera
    public static void requestPermission(ActivityResultLauncher<String> launcher) {
        // The launcher's registered callback receives the user's answer; this method only starts
        // the prompt.
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Żąda lokacji bez sprawdzania uprawnień
    public final void requestLocation(Activity activity) {
        // Creates a fresh helper on each call, replacing the previous one, and starts updates at
        // once without consulting locationPermissionGranted.
        helper = new LocationHelper(activity, onGranted, onDenied);
        helper.startLocationUpdates();
    }

    // Żąda lokacji, a bez uprawnień prosi o nie launcherem.
    public final void requestLocationWithPermission(Activity activity, ActivityResultLauncher<String> launcher) {
        // Without permission only the prompt is launched; no helper is created, so helper keeps
        // its previous value.
        if (locationPermissionGranted) {
            helper = new LocationHelper(activity, onGranted, onDenied);
            helper.startLocationUpdates();
        } else {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    // Jak wyżej, ale najpierw sprawdza ustawienia lokalizacji.
    public final void requestLocationWithResult(Activity activity, ActivityResultLauncher<String> launcher,
                                                ActivityResultLauncher<IntentSenderRequest> settingsLauncher) {
        if (locationPermissionGranted) {
            helper = new LocationHelper(activity, onGranted, onDenied);
            // helper is assigned first because resolveLocationSettings reads this.helper; updates
            // start only after the settings check succeeds.
            resolveLocationSettings(settingsLauncher);
        } else {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    // Sprawdza ustawienia lokalizacji; po sukcesie pobiera lokalizację, a błąd rozwiązywalny przekazuje launcherowi.
    public final void resolveLocationSettings(ActivityResultLauncher<IntentSenderRequest> launcher) {
        // Needs helper to be set, as requestLocationWithResult does; a null helper throws
        // NullPointerException at helper.lr.
        LocationHelper helper = this.helper;
        List<LocationRequestConfig> lst = new ArrayList<>();
        lst.add(helper.lr);
        LocationClientProvider provider = helper.locationClient;
        LocationAction action = new LocationAction(helper);
        ResolvableErrorHandler errorHandler = new ResolvableErrorHandler(launcher, helper.onFailure);
        LocationClient client = provider.locationClient;
        // The settings check is built from the helper's own single-fix request, and one builder
        // and request list are shared by both variant objects.
        LocationSettings.LocationSettingsBuilder builder = new LocationSettings.LocationSettingsBuilder();
        // PlatformImpl wybiera jeden z dwóch wariantów (HMS, GMS)
        LocationSettings.LocationSettingsBuilder withRequests = PlatformImpl.osMSBImplFactory(
            new HmsAddRequests(builder, lst), new GmsAddRequests(builder, lst));
        // On success LocationAction starts updates. A ResolvableApiException is passed to
        // launcher; other errors run the helper's failure action.
        client.checkSettings(
            PlatformImpl.osMSBImplFactory(new HmsSettingsBuild(withRequests), new GmsSettingsBuild(withRequests)), action, errorHandler);
    }

    // Odczytuje zapisaną lokalizację; brak wartości daje null
    public static GeoPoint loadSavedLocation(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Float.MIN_VALUE, the smallest positive float, is the unsaved marker, so a missing
        // coordinate becomes null while a stored 0.0 stays 0.0.
        float latitude = preferences.prefs.getFloat("LOCATION_LATITUDE", Float.MIN_VALUE);
        float longitude = preferences.prefs.getFloat("LOCATION_LONGITUDE", Float.MIN_VALUE);
        // Each coordinate is checked on its own, so the GeoPoint can hold one null and one value.
        Double lat = (latitude == Float.MIN_VALUE) ? null : Double.valueOf(latitude);
        Double lng = (longitude == Float.MIN_VALUE) ? null : Double.valueOf(longitude);
        return new GeoPoint(lat, lng, 2);
    }

    // Czy GPS jest włączony i uprawnienia przyznane
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(
            Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled. Only the GPS provider is checked, so
        // network-only location reports false.
        boolean gpsEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Uses the cached permission flag from the last checkPermission call, not a fresh
        // permission query.
        return gpsEnabled && locationPermissionGranted;
    }
}
