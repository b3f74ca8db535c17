/*
 * Starts MainActivity with FakeAppUpdateManager injected as UpdateController.sharedManager and
 * checks which update flow the update's priority and staleness select. updateAvailable() clears
 * the singletons, stores both consent flags so the start gets past consent, and reports an update
 * as available. realManagerBack() removes the shared manager after each test. start() idles the
 * main looper so that queued update callbacks run before any assertion.
 */
package app.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.offers.AppPreferences;
import app.offers.OfferRepository;
import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.rodo.RodoPreferences;
import testsupport.StandIns;

/** The in-app update of MainActivity's start, with the store's part played by FakeAppUpdateManager. */
@RunWith(RobolectricTestRunner.class)
public class UpdateControllerTest {
    FakeAppUpdateManager store;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void updateAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        OfferRepository.instance = null;
        RodoPreferences.instance = null;
        app.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("accept_clicked", true).putBoolean("second_checked", true).commit();
        store = new FakeAppUpdateManager(app);
        store.setUpdateAvailable(2);
        UpdateController.sharedManager = store;
    }

    @After
    public void realManagerBack() {
        UpdateController.sharedManager = null;
    }

    MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void highPriorityStartsTheImmediateFlowLowPriorityAndFewDaysNone() {
        // Priority 5 leads to the immediate flow.
        store.setUpdatePriority(5);
        start();
        assertTrue(store.isImmediateFlowVisible());

        // Runs the setup again so the second start gets a fresh fake manager and fresh singletons.
        updateAvailable();
        store.setUpdatePriority(1);
        // Priority 1 with an update only 3 days stale starts neither the immediate flow nor the
        // flexible flow.
        store.setClientVersionStalenessDays(3);
        start();
        assertFalse(store.isImmediateFlowVisible());
        assertFalse(store.isConfirmationDialogVisible());
    }

    @Test
    public void aDownloadedFlexibleUpdateShowsTheSnackbarThatCompletesIt() {
        // Priority 3 leads to the flexible flow, shown by the confirmation dialog.
        store.setUpdatePriority(3);
        MainActivity main = start();
        assertTrue(store.isConfirmationDialogVisible());
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        // Idles the looper so the listener for the finished download runs and shows the snackbar
        // before it is looked up.
        ShadowLooper.idleMainLooper();

        // The action button of the material snackbar triggers completion of the update.
        View complete = main.findViewById(com.google.android.material.R.id.snackbar_action);
        complete.performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
