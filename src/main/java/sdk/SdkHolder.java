package sdk;

import android.app.Application;
import android.util.Log;

/**
 * App-activation of the app-events SDK: every resumed screen reports the app as active, with the
 * SDK's application id (null: the one the manifest gives). The first call starts the session.
 */
public final class SdkHolder {

    public static final SdkHolder INSTANCE = new SdkHolder();

    public Application application;
    public String applicationId;
    public long sessionStart;
    public long lastActivation;
    public int activations;

    private SdkHolder() {
    }

    public synchronized void init(Application application, String applicationId) {
        if (this.application == null) {
            this.application = application;
            this.applicationId = applicationId;
            sessionStart = System.currentTimeMillis();
        }
        lastActivation = System.currentTimeMillis();
        activations++;
        Log.d("SdkHolder", "app activated (" + activations + ")");
    }
}
