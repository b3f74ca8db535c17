/*
 * Checks that device registration reaches StandIns.backend.devices through the real WorkManager,
 * which online() builds and installs with a chosen work executor and a validated network. One test
 * feeds a token through GMSMessagingService.onNewToken, with PushRegistry.tokenProvider replaced.
 * The other enqueues FCMRegisterWork with the real provider, whose request fails, and expects the
 * work to succeed and register the device without an identifier. After each test, the real
 * provider and the default WorkManager come back.
 */
package pl.obsalix.obretor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    /**
     * Read when the class loads, before any test replaces it, so realOnesBack can restore it.
     */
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

    /**
     * Returns the registration whose identifier equals the token, or null while there is none, so
     * waitUntil can poll it.
     */
    static Map<String, String> registered(String token) {
        for (Map<String, String> device : StandIns.backend.devices) {
            if (token.equals(device.get("identifier"))) return device;
        }
        return null;
    }

    /**
     * The real WorkManager, in the app's main process (as Robolectric names it), running its work on the given
     * executor; online, on a validated network (the work needs NetworkType.CONNECTED).
     */
    static WorkManager online(Executor work) {
        Application app = RuntimeEnvironment.getApplication();
        // Internal tasks run at once on the calling thread; only the work itself goes to the given
        // executor.
        Executor now = Runnable::run;
        Configuration configuration = new Configuration.Builder().setExecutor(work).setTaskExecutor(now).setDefaultProcessName(app.getPackageName()).build();
        WorkManagerImpl workManager = new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(now), true);
        // Installs this instance as WorkManager's shared instance until realOnesBack clears it
        // with setDelegate(null).
        WorkManagerImpl.setDelegate(workManager);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        return workManager;
    }

    @Test
    public void aNewTokenIsRegisteredWithTheDevice() throws Exception {
        // the work runs on the calling thread
        online(Runnable::run);
        // The provider answers at once with the same token, so the device is registered under
        // "token-42".
        PushRegistry.tokenProvider = (context, onToken, onError) -> onToken.invoke("token-42");

        // The messaging service's new-token callback starts the registration.
        Robolectric.setupService(GMSMessagingService.class).onNewToken("token-42");
        StandIns.waitUntil(() -> registered("token-42") != null);

        Map<String, String> device = registered("token-42");
        // The device entry must name the GMS platform, the build's OS version, and its
        // manufacturer plus model, and it must carry some language.
        assertEquals("GMS", device.get("mobile_services"));
        assertEquals(Build.VERSION.RELEASE, device.get("os_version"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.get("model"));
        assertNotNull(device.get("lang"));
    }

    /**
     * Firebase's real token request fails here (no Google Play services): its error answer, on the main looper,
     * releases the waiting work, which registers the device without a token.
     */
    @Test
    public void aFailedTokenRequestStillEndsTheWork() throws Exception {
        // the work on a thread of its own, as on a device
        ExecutorService thread = Executors.newSingleThreadExecutor();
        WorkManager workManager = online(thread);
        // Devices registered before this test are skipped, so the new one is expected at index
        // from.
        int from = StandIns.backend.devices.size();

        FCMRegisterWork.enqueue(RuntimeEnvironment.getApplication());
        // Polls until the unique work reaches a finished state, whichever it is. The executor's
        // thread is released afterwards.
        StandIns.waitUntil(() -> work(workManager).getState().isFinished());
        thread.shutdown();

        assertEquals(WorkInfo.State.SUCCEEDED, work(workManager).getState());
        Map<String, String> device = StandIns.backend.devices.get(from);
        // No identifier is sent when the token request failed.
        assertNull(device.get("identifier"));
        assertEquals("GMS", device.get("mobile_services"));
    }

    static WorkInfo work(WorkManager workManager) {
        try {
            // The unique work is named after the FCMRegisterWork class, and get() blocks on the
            // future before the first WorkInfo is taken. Any failure, including an empty list,
            // becomes an AssertionError so the test fails at this point.
            return workManager.getWorkInfosForUniqueWork(FCMRegisterWork.class.getName()).get().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
