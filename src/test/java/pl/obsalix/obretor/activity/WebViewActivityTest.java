/*
 * Opens WebViewActivity with a "url" extra and checks three things: the web view loads that URL,
 * the loader shows until the client reports the page finished, and the back button finishes the
 * activity.
 */
package pl.obsalix.obretor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.obsalix.obretor.R;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void loadsTheUrlWithTheLoaderUntilTheEndAndBackFinishes() {
        String url = StandIns.backend.url() + "board/message";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.loader.getVisibility());

        // The registered WebViewClient is called directly, as the web view would call it once the
        // page ends.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, url);
        assertEquals(View.GONE, activity.loader.getVisibility());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
