package pl.obsalix.obretor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import pl.obsalix.msb.messaging.gms.GMSMessagingService;
import push.PushRegistry;
import push.TokenProvider;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class FCMRegisterWorkTest {
    static final TokenProvider FIREBASE = PushRegistry.tokenProvider;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void realOnesBack() {
        PushRegistry.tokenProvider = FIREBASE;
        WorkManagerImpl.setDelegate(null);
    }

    static Map<String, String> registered(String token) {
        for (Map<String, String> device : StandIns.backend.devices) {
            if (token.equals(device.get("identifier"))) return device;
        }
        return null;
    }

    @Test
    public void aNewTokenIsRegisteredWithTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the real WorkManager, in the app's main process (as Robolectric names it), running its work on the calling thread
        Executor now = Runnable::run;
        Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).setDefaultProcessName(app.getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(now), true));
        PushRegistry.tokenProvider = (context, onToken, onError) -> onToken.invoke("token-42");
        // online, on a validated network (the work needs NetworkType.CONNECTED)
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);

        Robolectric.setupService(GMSMessagingService.class).onNewToken("token-42");
        StandIns.waitUntil(() -> registered("token-42") != null);

        Map<String, String> device = registered("token-42");
        assertEquals("GMS", device.get("mobile_services"));
        assertEquals(Build.VERSION.RELEASE, device.get("os_version"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.get("model"));
        assertNotNull(device.get("lang"));
    }
}
