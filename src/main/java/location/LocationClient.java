/*
 * Defines a location client that does not depend on the platform. It checks settings with success
 * and failure callbacks, starts updates for a request config delivered to a LocationClients object
 * on a Looper, and stops them.
 */
package location;

import android.os.Looper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface LocationClient {
    void checkSettings(LocationSettings settings, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super Exception, Unit> onFailure);

    void removeLocationUpdates(Function1 onSuccess);

    void requestLocationUpdates(
            LocationRequestConfig config,
            LocationClients callback,
            Looper looper
    );
}
