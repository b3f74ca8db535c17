/*
 * Stateless UI helpers shared across screens: snackbar styling, screen metrics, version-aware
 * Bundle reads, link and store launching, Polish-to-ASCII transliteration and notification channel
 * setup. The only shared state is the two static fields. openStoreListing launches through openUrl
 * and so inherits its error handling, and createNotificationChannel uses VIBRATION_PATTERN.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import ads.mediation.AdLoadCallbackWrapper;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import pl.obsalix.obretor.R;

public final class AppUtils {

    /**
     * Starts at 1; being atomic, increments from different threads never yield the same value.
     */
    public static final AtomicInteger notificationIdCounter = new AtomicInteger(1);

    /**
     * Under Android's pattern rules this means wait 100 ms, vibrate 500 ms, then pause 500 ms.
     */
    public static final long[] VIBRATION_PATTERN = new long[]{100, 500, 500};

    /**
     * Shows a long snackbar pinned under the action bar with a custom background, 12sp message and
     * action text, and the given click listener on the action.
     */
    public static void showSnackbar(Context context, View view, String str, String btnText, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, str, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        // The top margin keeps the bar below the action bar.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.actionBarHeight), 0, 0);
        snackbarView.setLayoutParams(layoutParams);
        snackbarView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_snackbar));
        TextView btn = snackbar.getView().findViewById(R.id.snackbar_action);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // The action label uses the adWrapper field and the message uses adHolder; both fields are
        // cast to Typeface, so each must hold one.
        btn.setTypeface((Typeface) AdLoadCallbackWrapper.getInstance(context).adWrapper);
        TextView titleView = snackbar.getView().findViewById(R.id.snackbar_text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        titleView.setTypeface((Typeface) AdLoadCallbackWrapper.getInstance(context).adHolder);
        titleView.setTextColor(context.getColor(R.color.white100));
        snackbar.setAction(btnText, onClickListener);
        snackbar.show();
    }

    /**
     * Compares raw pixels: 1920x1080 gives landscape, while 1080x1920 and a square 1080x1080 both
     * give portrait, because equality falls to the portrait branch.
     */
    public static int getScreenOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width != height && width >= height ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @SuppressWarnings("deprecation")
    public static <T extends Serializable> Serializable getSerializableCompat(Bundle bundle, String str, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(str, clazz);
        }
        return bundle.getSerializable(str);
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static @DrawableRes
    int favoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            return R.drawable.ic_favorite_white_24dp;
        } else {
            return R.drawable.ic_favorite_border_white_24dp;
        }
    }

    public static @DrawableRes
    int favoriteIconFilled(boolean isFavorite) {
        if (isFavorite) {
            return R.drawable.ic_favorite_red_24dp;
        } else {
            return R.drawable.ic_favorite_gray_24dp;
        }
    }

    /**
     * A null address does nothing. Any failure, such as no app handling ACTION_VIEW, is logged and
     * shown as a long toast with the exception message inserted into open_url_error.
     */
    public static void openUrl(Context context, String str) {
        if (str != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                context.startActivity(intent);
            } catch (Exception ex) {
                Log.e(AppUtils.class.getSimpleName(), ex.getMessage(), ex);
                Toast.makeText(context, String.format(context.getResources().getString(R.string.open_url_error), ex.getMessage()), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the system display density, not a Context's, and truncates: 16dp at density 2.625 gives
     * 42, and 1.5dp gives 3 (3.9375 cut down).
     */
    public static int dpToPx(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    public static void openStoreListing(Context context) {
        String str;

        MobileServiceType type = MobileServicesBridge.getServiceType();
        // A null type maps to 0, HMS to 1, and any other type to 2.
        int implementation = type == null ? 0 : type == MobileServiceType.HMS ? 1 : 2;
        if (implementation == 0) {
            // With no service type reported yet the call ends here with
            // UninitializedPropertyAccessException and no listing opens.
            Intrinsics.throwUninitializedPropertyAccessException("currentImplementation");
            throw null;
        }

        // 2 selects the Google Play listing, anything else the AppGallery one
        if (implementation == 2) {
            // Either address can be overridden through a JVM system property; the literal is used
            // only when that property is unset.
            str = System.getProperty("obretor.store.play.url", "https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID");
        } else {
            str = System.getProperty("obretor.store.appgallery.url", "https://appgallery.cloud.huawei.com/ag/n/app/YOUR_APPGALLERY_APP_ID");
        }

        openUrl(context, str);
    }

    /**
     * Replaces each character independently, so the length never changes: "Łódź" becomes "Lodz". A
     * null input throws NullPointerException.
     */
    public static String toAscii(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); ++i) {
            char c = input.charAt(i);
            sb.append(toAsciiChar(c));
        }
        return sb.toString();
    }

    /**
     * Handles nine lowercase and nine uppercase marked Polish letters; both ż and ź collapse to z,
     * and every other character passes through unchanged.
     */
    public static char toAsciiChar(char c) {
        switch (c) {
            case 'ł':
                return 'l';
            case 'ą':
                return 'a';
            case 'ć':
                return 'c';
            case 'ę':
                return 'e';
            case 'ń':
                return 'n';
            case 'ó':
                return 'o';
            case 'ś':
                return 's';
            case 'ż':
            case 'ź':
                return 'z';
            case 'Ł':
                return 'L';
            case 'Ą':
                return 'A';
            case 'Ć':
                return 'C';
            case 'Ę':
                return 'E';
            case 'Ń':
                return 'N';
            case 'Ó':
                return 'O';
            case 'Ś':
                return 'S';
            case 'Ż':
            case 'Ź':
                return 'Z';
            default:
                return c;
        }
    }

    @SuppressWarnings("unchecked")
    public static Parcelable getParcelableState(Bundle state, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (Parcelable) state.getParcelable("instanceState", clazz);
        }
        return state.getParcelable("instanceState");
    }

    /**
     * Creates the channel once: only on API 26+, with a non-null manager, and while
     * "obretor_channel_01" is absent. Later calls change nothing, so a new desc never reaches an
     * existing channel.
     */
    public static void createNotificationChannel(NotificationManager notificationManager, String desc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null
                && notificationManager.getNotificationChannel("obretor_channel_01") == null) {
            CharSequence notifName = "Obretor powiadomienia";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("obretor_channel_01", notifName, importance);
            channel.setDescription(desc);
            channel.enableVibration(true);
            channel.setVibrationPattern(VIBRATION_PATTERN);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
