package pl.obsalix.obretor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import pl.obsalix.obretor.views.ImageLoaderView;
import pl.obsalix.rodo.RodoActivity;
import pl.obsalix.rodo.RodoPreferences;
import app.offers.AppPreferences;
import app.offers.OfferRepository;
import testsupport.StandIns;

/**
 * The README's start command: starts the stand-ins, lets Robolectric create the Application from the manifest and
 * launch the launcher activity, answers the consent screen as the app does (its result callback), runs the main
 * looper until the shops page has loaded, prints the texts of the visible views and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** As a new process: the app's singletons over an earlier test's Android state are dropped. */
    @Before
    public void freshProcess() {
        OfferRepository.instance = null;
        AppPreferences.instance = null;
        RodoPreferences.instance = null;
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertEquals(RodoActivity.class.getName(), consent.intent.getComponent().getClassName());
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        View splash = activity.findViewById(R.id.splashLayout);
        StandIns.waitUntil(() -> {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            return splash.getVisibility() == View.GONE && shops(activity.getWindow().getDecorView()) > 0;
        });
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // the logos start loading on their first draw
        StandIns.waitUntil(() -> {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            return logosLoaded(root);
        });
        System.out.println("Screen of " + type.getSimpleName() + ":");
        print(root);
        fresh(root);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("obretor.screenshot", "target/screenshot.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static int shops(View view) {
        int n = view instanceof pl.obsalix.obretor.views.ShopingCenterTileView && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += shops(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** Drops the drawing caches (the lists draw their rows from them) so the loaded logos are drawn. */
    private static void fresh(View view) {
        view.destroyDrawingCache();
        view.invalidate();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fresh(((ViewGroup) view).getChildAt(i));
        }
    }

    /** An image view on the screen with an address shows an empty bitmap (no size) until the loader delivers it. */
    private static boolean logosLoaded(View view) {
        if (view instanceof ImageLoaderView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && ((ImageLoaderView) view).imageUrl != null && (((ImageLoaderView) view).getDrawable() == null
                || ((ImageLoaderView) view).getDrawable().getIntrinsicWidth() <= 0)) return false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!logosLoaded(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** Texts of the visible views that lie on the screen, in drawing order. */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
