/*
 * For every MobileServiceType, builds a CustomAdView from a bottom-banner attribute set. It checks
 * which ad unit the view picked and that loading adds its ad view as the only child. The global
 * MobileServicesBridge.serviceType is changed inside the loop and put back after the test.
 */
package pl.obsalix.obretor.views.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import pl.obsalix.obretor.R;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CustomAdViewTest {

    /**
     * Captured when the test instance is built, before the loop changes it.
     */
    private final MobileServiceType chosen = MobileServicesBridge.serviceType;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void restoreChoice() {
        MobileServicesBridge.serviceType = chosen;
    }

    /** The bottom banner takes its placement's unit for the chosen platform; its load puts an ad view into it. */
    @Test
    public void bottomBannerTakesThePlatformsUnitAndLoadsItsAdView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adType, "1").addAttribute(R.attr.adSize, "BANNER").build();
        for (MobileServiceType type : MobileServiceType.values()) {
            MobileServicesBridge.serviceType = type;
            CustomAdView banner = new CustomAdView(activity, attrs);
            // HMS uses the bottomBannerHms string, and every other platform uses bottomBanner.
            assertEquals(activity.getString(type == MobileServiceType.HMS ? R.string.bottomBannerHms : R.string.bottomBanner),
                    banner.adUnitId);
            // The banner is put into the window before loading.
            activity.setContentView(banner);
            banner.loadImmediately();
            // Runs the work that the load posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, banner.getChildCount());
            assertSame(banner.adView, banner.getChildAt(0));
        }
    }
}
