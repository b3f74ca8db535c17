package pl.obsalix.obretor.views.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import pl.obsalix.msb.ads.AdView;
import pl.obsalix.obretor.R;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CustomAdViewTest {

    private final MobileServiceType chosen = MobileServicesBridge.serviceType;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void restoreChoice() {
        MobileServicesBridge.serviceType = chosen;
    }

    /**
     * The bottom banner asks for its placement's unit (the chosen platform's) in its size and gets no fill; the
     * bridge's ad view holds the chosen platform's banner.
     */
    @Test
    public void bannersAreAnsweredWithNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adType, "1").addAttribute(R.attr.adSize, "BANNER").build();
        for (MobileServiceType type : MobileServiceType.values()) {
            MobileServicesBridge.serviceType = type;
            boolean hms = type == MobileServiceType.HMS;
            CustomAdView banner = new CustomAdView(activity, attrs);
            activity.setContentView(banner);
            banner.loadImmediately();
            while (banner.adView == null) shadowOf(Looper.getMainLooper()).runOneTask();
            List<LoadAdError> answers = new ArrayList<>();
            banner.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    answers.add(error);
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(hms ? R.string.bottomBannerHms : R.string.bottomBanner), banner.adView.getAdUnitId());
            assertArrayEquals(new AdSize[] {AdSize.BANNER}, banner.adView.getAdSizes());
            assertEquals(1, answers.size());
            assertEquals(AdRequest.ERROR_CODE_NO_FILL, answers.get(0).getCode());

            AdView bridged = new AdView(activity, null, 0);
            bridged.setAdId("unit");
            assertEquals("unit", hms ? ((BannerView) bridged.adHolder).getAdId() : ((PublisherAdView) bridged.adHolder).getAdUnitId());
        }
    }
}
