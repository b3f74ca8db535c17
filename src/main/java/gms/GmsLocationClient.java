package gms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import location.LocationClient;
import location.LocationClients;
import location.LocationRequestConfig;
import location.LocationSettings;

import pl.obsalix.msb.location.gms.GMSResolvableApiException;

import ui.listeners.LocationHelper;

/**
 * The bridge's location client on Google Play services: the fused provider for fixes and the settings
 * client for the location-settings check.
 */
public final class GmsLocationClient implements LocationClient {
    public final FusedLocationProviderClient fusedClient;
    public final SettingsClient settingsClient;
    /** The callback of the last request, which removeLocationUpdates removes. */
    public LocationCallback callback;

    public GmsLocationClient(Context context) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
    }

    /**
     * A resolvable failure reaches onFailure as the bridge's GMSResolvableApiException, any other
     * failure as it is; the Integer is the status code.
     */
    @Override
    public void checkSettings(LocationSettings settings, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super Exception, Unit> onFailure) {
        onSettingsChecked(settingsClient.checkLocationSettings((LocationSettingsRequest) settings.l), onSuccess, onFailure);
    }

    /** Hands the outcome of a settings check (a Play services task) to onSuccess or onFailure, as above. */
    public static void onSettingsChecked(Task<?> check, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super Exception, Unit> onFailure) {
        check.addOnSuccessListener(response -> onSuccess.invoke())
                .addOnFailureListener(e -> {
                    int code = e instanceof ApiException ? ((ApiException) e).getStatusCode() : CommonStatusCodes.ERROR;
                    onFailure.invoke(code, e instanceof com.google.android.gms.common.api.ResolvableApiException
                            ? new GMSResolvableApiException((com.google.android.gms.common.api.ResolvableApiException) e) : e);
                });
    }

    @Override
    public void removeLocationUpdates(Function1 onSuccess) {
        fusedClient.removeLocationUpdates(callback).addOnSuccessListener(onSuccess::invoke);
    }

    /**
     * callbacks.clientPair holds the GMS callback (LocationResultCallback) when GMS is chosen. A request
     * that fails (as without Play services) runs the helper's failure action, so the screen does not wait.
     */
    @Override
    public void requestLocationUpdates(LocationRequestConfig config, LocationClients callbacks, Looper looper) {
        callback = (LocationCallback) callbacks.clientPair;
        fusedClient.requestLocationUpdates(config.toGmsRequest(), callback, looper)
                .addOnFailureListener(e -> ((LocationHelper) callbacks).onFailure.run());
    }
}
