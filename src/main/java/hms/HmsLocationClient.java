package hms;

import android.content.Context;
import android.os.Looper;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.SettingsClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import location.LocationClient;
import location.LocationClients;
import location.LocationRequestConfig;
import location.LocationSettings;

/**
 * The bridge's location client on Huawei Mobile Services (HMS Location Kit).
 */
public final class HmsLocationClient implements LocationClient {
    public final FusedLocationProviderClient fusedClient;
    public final SettingsClient settingsClient;
    /** The callback of the last request, which removeLocationUpdates removes. */
    public LocationCallback callback;

    public HmsLocationClient(Context context) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
    }

    /** HMS has no resolvable wrapper in the bridge: every failure reaches onFailure as it is. */
    @Override
    public void checkSettings(LocationSettings settings, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super Exception, Unit> onFailure) {
        settingsClient.checkLocationSettings(settings.getSettingsRequest())
                .addOnSuccessListener(response -> onSuccess.invoke())
                .addOnFailureListener(e -> onFailure.invoke(e instanceof ApiException ? ((ApiException) e).getStatusCode() : 0, e));
    }

    @Override
    public void removeLocationUpdates(Function1 onSuccess) {
        fusedClient.removeLocationUpdates(callback).addOnSuccessListener(onSuccess::invoke);
    }

    /** callbacks.clientPair holds the HMS callback (GmsLocationAdapter) when HMS is chosen. */
    @Override
    public void requestLocationUpdates(LocationRequestConfig config, LocationClients callbacks, Looper looper) {
        callback = (LocationCallback) callbacks.clientPair;
        fusedClient.requestLocationUpdates(config.toHmsRequest(), callback, looper);
    }
}
