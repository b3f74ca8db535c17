/*
 * A LinearLayout panel that slides to a translation of 0 when shown and posts hideRunnable to run
 * 1500 ms after the latest show request. The shown flag limits the slide to the first request,
 * while each call restarts the timer, so repeated calls keep the panel up. onSizeChanged records
 * the laid-out Y position, and a click listener is attached once inflation finishes.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.device.identity.ShopCheckListener;

import ui.listeners.ViewClickListener;

public class TimeHideableLayout extends LinearLayout
{
  public static final int ZERO_VALUE = 0;

  private static final int HIDE_TIMEOUT = 1500;

  public boolean shown = false;

  public float lastY = -1;

  public final ShopCheckListener hideRunnable = new ShopCheckListener(this, 7);

  public TimeHideableLayout(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }

  public final void showAndScheduleHide()
  {
    // A tap hides the panel with GONE (ViewClickListener), so it is made visible again here.
    setVisibility(VISIBLE);
    if(!shown)
    {
      animate()
          .translationY(ZERO_VALUE)
          .start();
      shown = true;
    }

    // Removing the pending hide first means only the most recent call's 1500 ms delay counts.
    removeCallbacks(hideRunnable);
    postDelayed(hideRunnable, HIDE_TIMEOUT);
  }

  @Override
  public final void onFinishInflate()
  {
    super.onFinishInflate();

    setOnClickListener(new ViewClickListener(this, 4));
  }

  @Override
  public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // On the first size change (lastY still -1) the translation is set to the current Y, which
    // initially equals the top offset, so the panel starts shifted down by that amount until
    // showAndScheduleHide animates it back to 0.
    if(lastY == -1) setTranslationY(getY());
    lastY = getY();
  }
}
