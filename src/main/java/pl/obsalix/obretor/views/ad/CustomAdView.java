/*
 * A RelativeLayout host for an Ad Manager banner. Its ad unit comes from a string resource for ad
 * types 1, 3 and 5, picked by PlatformImpl.isHms(), and from the layout attribute otherwise.
 * scheduleLoad stores the delay and targeting values and posts loadRunnable, replacing any pending
 * one. reload clears the child views and then either hides the host in the landscape tablet layout
 * or schedules again with the stored values. hide and show switch visibility through the hidden
 * flag, and onMeasure collapses a disabled view or gives type 1 a height tied to its width.
 */
package pl.obsalix.obretor.views.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.AppUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import pl.obsalix.obretor.R;

import runnables.ViewRunnable;

import platform.PlatformImpl;

public class CustomAdView extends RelativeLayout
{
  /**
   * A 60 dp cap, converted to pixels once when the class loads, on the type 1 banner height in
   * landscape.
   */
  public static final int BANNER_MAX_HEIGHT = AppUtils.dpToPx(60.0F);

  public boolean enabled = true, hidden = false;

  public int retryDelay = 0;
  public String[] targetings;
  public AdManagerAdView adView;

  public ViewRunnable loadRunnable;
  public String adUnitId, adSizeSpec;
  public int adType;

  public static final String[] AD_TARGETING_KEYS = { "Adretail_ks", "Adretail_siec", "Adretail_kg", "Adretail_id" };

  public CustomAdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    TypedArray sizeAttrs = context.obtainStyledAttributes(attrs, R.styleable.ads);
    // This is -1 when the attribute is absent, which falls through to the ad unit in the layout
    // attributes.
    adType = sizeAttrs.getInt(R.styleable.ads_adType, -1);
    sizeAttrs.recycle();

    TypedArray ids = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
    if(adType == 1)
    {
      // Google services select the plain resource; Huawei ones the Hms variant.
      int resid = PlatformImpl.isHms() ? R.string.bottomBannerHms
              : R.string.bottomBanner;
      adUnitId = getResources().getString(resid);
    }
    else if(adType == 3)
    {
      int resid = PlatformImpl.isHms() ? R.string.paperReaderBetweenPagesInsertHms
              : R.string.paperReaderBetweenPagesInsert;
      adUnitId = getResources().getString(resid);
    }
    else if(adType == 5)
    {
      int resid = PlatformImpl.isHms() ? R.string.bottomBannerHms
              : R.string.bottomBanner;
      adUnitId = getResources().getString(resid);
    }
    else
    {
      // Other ad types read the ad unit from the layout attribute, which is null when it is not
      // set.
      adUnitId = ids.getString(R.styleable.AdsAttrs_adUnitId);
    }

    adSizeSpec = ids.getString(R.styleable.AdsAttrs_adSize);

    ids.recycle();
  }

  /**
   * Converts dp to pixels with the display density and compares that with the screen width; at
   * density 2.0, for example, 600 dp needs widthPixels of at least 1200.
   */
  public static boolean isScreenWiderThanDp(Context context, int dp)
  {
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
    return context.getResources().getDisplayMetrics().widthPixels >= px;
  }

  /**
   * Maps a known name to its AdSize constant; any other spec must have the form WIDTHxHEIGHT, so
   * "320x50" gives new AdSize(320, 50). A spec with no x throws ArrayIndexOutOfBoundsException,
   * non-numeric parts throw NumberFormatException, and a null spec throws NullPointerException.
   */
  public final AdSize parseAdSize(final String spec)
  {
    if(spec.equals("BANNER")) return AdSize.BANNER;
    else if(spec.equals("FULL_BANNER")) return AdSize.FULL_BANNER;
    else if(spec.equals("LARGE_BANNER")) return AdSize.LARGE_BANNER;
    else if(spec.equals("LEADERBOARD")) return AdSize.LEADERBOARD;
    else if(spec.equals("MEDIUM_RECTANGLE")) return AdSize.MEDIUM_RECTANGLE;
    else if(spec.equals("WIDE_SKYSCRAPER")) return AdSize.WIDE_SKYSCRAPER;
    else if(spec.equals("SMART_BANNER")) return AdSize.INVALID;
    else if(spec.equals("FLUID")) return AdSize.FLUID;
    else if(spec.equals("SEARCH")) return AdSize.SEARCH;

    final String[] dims = spec.split("x");
    final int x = Integer.parseInt(dims[0]);
    final int y = Integer.parseInt(dims[1]);

    return new AdSize(x, y);
  }

  public final void hide()
  {
    if(!hidden)
    {
      hidden = true;
      setVisibility(View.GONE);
    }
  }

  /**
   * True in landscape when the screen height is below five times this view's measured width; a
   * view measured at 300 px qualifies for any height under 1500 px. Before the first measure the
   * width is 0, so the result is false.
   */
  public final boolean isTabletLayout()
  {
    return AppUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE
        && getContext().getResources().getDisplayMetrics().heightPixels < getMeasuredWidth() * 5;
  }

  /**
   * Any pending load is removed before a new one is posted, so only the runnable from the latest
   * call runs, after retryDelay milliseconds.
   */
  public final void scheduleLoad(final int retryDelay, String... targetings)
  {
    this.retryDelay = retryDelay;
    this.targetings = targetings;

    if(loadRunnable != null)
    {
      removeCallbacks(loadRunnable);
      loadRunnable = null;
    }

    postDelayed(loadRunnable = new ViewRunnable(this, 5), retryDelay);
  }

  public final void reload()
  {
    removeAllViews();
    adView = null;

    // The non-tablet branch reuses the delay and targetings from the previous scheduleLoad call.
    if(isTabletLayout()) hide();
    else scheduleLoad(retryDelay, targetings);
  }

  public final void show()
  {
    // Only a hidden view outside the tablet layout becomes visible again, so a hide done by reload
    // in that layout stays in effect.
    if(!hidden || isTabletLayout()) return;

    hidden = false;
    setVisibility(View.VISIBLE);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // A disabled view takes up no space at all.
    if(!enabled)
    {
      setMeasuredDimension(0, 0);
    }
    else
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      if(adType == 1)
      {
        // Type 1 height is 0.15625 of the width, so a 1080 px wide view gets 168 px (168.75
        // truncated); in landscape anything above BANNER_MAX_HEIGHT is clamped to it.
        int desiredHeight = (int) (getMeasuredWidth() * 0.15625f);
        if(desiredHeight > BANNER_MAX_HEIGHT && AppUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) desiredHeight = BANNER_MAX_HEIGHT;
        setMeasuredDimension(getMeasuredWidth(), desiredHeight);
      }
    }
  }

  public final void loadImmediately()
  {
    // The cast makes the varargs parameter a null array rather than an array holding a single
    // null.
    scheduleLoad(0, (String[]) null);
  }
}
