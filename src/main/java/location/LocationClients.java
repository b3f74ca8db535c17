/*
 * Holds a platform-specific callback pair obtained through PlatformImpl.osMSBImplFactory at
 * construction. The two inner factories each create an object bound to this LocationClients
 * instance: a GmsLocationAdapter or a LocationResultCallback.
 */
package location;

import android.os.Parcelable;

import kotlin.jvm.functions.Function0;

import gms.GmsLocationAdapter;

import app.location.LocationResultCallback;

import kotlin.jvm.internal.Lambda;

import platform.PlatformImpl;

public class LocationClients {
    public final ClientPair<? extends Parcelable, ? extends Parcelable> clientPair;

    public LocationClients() {
        // The GMS adapter factory is the first argument here and the result-callback factory the
        // second; each factory holds a reference to this outer object.
        this.clientPair = PlatformImpl.osMSBImplFactory(
                new GmsLocationAdapterFactory(), new LocationResultCallbackFactory()
        );
    }

    final class GmsLocationAdapterFactory extends Lambda implements Function0 {
        public GmsLocationAdapterFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new GmsLocationAdapter(LocationClients.this);
        }
    }

    final class LocationResultCallbackFactory extends Lambda implements Function0 {
        public LocationResultCallbackFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new LocationResultCallback(LocationClients.this);
        }
    }
}
