/*
 * Shows RateDialogFragment in a plain FragmentActivity and checks what each of its three buttons
 * writes to the "preferences" SharedPreferences, read back directly. Each setup drops the cached
 * AppPreferences and seeds an open count of 12 and a last-show time of 1000. That way any change
 * made by a button can be told apart from the seed.
 */
package pl.obsalix.obretor.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.offers.AppPreferences;
import pl.obsalix.obretor.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {
    Application app;
    SharedPreferences prefs;
    FragmentActivity host;

    @Before
    public void shownOnce() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("rateDialogAppOpenCount", 12).putLong("lastRateDialogShow", 1000L).commit();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Shows a new dialog and runs the main looper so the fragment is added and its view exists. It
     * then clicks the button, runs the looper again, and requires that the dialog has dismissed
     * itself.
     */
    RateDialogFragment press(int button) {
        RateDialogFragment dialog = new RateDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "rateDialog");
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        return dialog;
    }

    @Test
    public void eachButtonStoresWhatItNames() {
        press(R.id.later);
        assertEquals(0, prefs.getInt("rateDialogAppOpenCount", -1));
        // Later resets the open count, moves the last-show time past the seeded 1000 and leaves
        // the dialog enabled.
        assertTrue(prefs.getLong("lastRateDialogShow", 0) > 1000L);
        assertTrue(prefs.getBoolean("rateDialogEnabled", true));

        press(R.id.no);
        assertFalse(prefs.getBoolean("rateDialogEnabled", true));

        // Enabled again so that the effect of yes can be seen.
        prefs.edit().putBoolean("rateDialogEnabled", true).commit();
        press(R.id.yes);
        assertFalse(prefs.getBoolean("rateDialogEnabled", true));
        // Besides disabling the dialog, yes starts an ACTION_VIEW activity from the application.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
