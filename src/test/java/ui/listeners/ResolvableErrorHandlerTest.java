/*
 * Checks how ResolvableErrorHandler routes failed location-settings checks that reach it through
 * GmsLocationClient.onSettingsChecked. A ResolvableApiException becomes an IntentSender request
 * through the screen's settingsLauncher, and cancelling it makes the screen show its GPS-off text.
 * An ApiException without a resolution runs the failure action instead, which this test counts.
 */
package ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import gms.GmsLocationClient;
import kotlin.Unit;
import pl.obsalix.obretor.R;
import pl.obsalix.obretor.activity.LocationActivity;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ResolvableErrorHandlerTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * A Play services settings check that fails with a resolution opens the system dialog through the screen's
     * launcher (refused: GPS off); a failure without one runs the failure action.
     */
    @Test
    public void resolvableSettingsFailureOpensTheSystemDialog() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        AtomicInteger failures = new AtomicInteger();
        // The failure action only counts its calls, so the test can check that it runs for the
        // second failure and not for the first.
        ResolvableErrorHandler handler = new ResolvableErrorHandler(activity.settingsLauncher, failures::incrementAndGet);
        // The resolution targets the location settings screen; the test only compares its
        // IntentSender and never opens it.
        PendingIntent resolution = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);

        // The success action returns Unit.INSTANCE because the parameter is a Kotlin function
        // type.
        GmsLocationClient.onSettingsChecked(Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location off", resolution))), () -> Unit.INSTANCE, handler);
        // Listeners on an already failed Play services task are posted to the main looper, so it
        // is run before reading what was launched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentSenderRequest dialog = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(resolution.getIntentSender(), dialog.intentSender);
        // A failure that has a resolution must not also run the failure action.
        assertEquals(0, failures.get());
        // Sends RESULT_CANCELED back under the request code that the launcher used, as if the user
        // refused the system dialog.
        shadowOf(activity).callOnActivityResult(dialog.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.location_activity_gps_is_off_text), activity.tvAddress.getText().toString());

        GmsLocationClient.onSettingsChecked(Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED))), () -> Unit.INSTANCE, handler);
        shadowOf(Looper.getMainLooper()).idle();
        // API_NOT_CONNECTED carries no resolution, so the counter goes from 0 to 1 and no dialog
        // is launched.
        assertEquals(1, failures.get());
    }
}
