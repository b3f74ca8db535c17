/*
 * Tile in a paper grid that shows either a paper, with a new label, or a display ad in the same
 * slot. paperId holds the mode: -2 before any use, -1 while the tile serves an ad, and any other
 * value after setPaperId. initAd creates one AdManagerAdView on first use, adds it as a child and
 * reuses it later; setPaperId hides it and shows the other children again. onMeasure detects a 1dp
 * creative and records it as adChild, which onLayout stretches and dispatchDraw frames.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.ui.AppUtils;

import mobileservices.MobileServicesBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.obretor.R;
import pl.obsalix.rodo.RodoAppConnector;

import viewevents.InsertViewEvent;

public class PaperTileView extends RelativeLayout {


  /**
   * One dp in pixels, computed once when the class loads and compared against the ad content size
   * in onMeasure.
   */
  public static final int oneDp = AppUtils.dpToPx(1.0F);

  @BindView(R.id.newLabel) public TextView newLabel;
  @BindColor(R.color.shopCentersTileBackground) public int frameColor;

  /**
   * Created on the first initAd and kept afterwards, so switching back to ad mode issues no new ad
   * request.
   */
  public AdManagerAdView adView;
  /**
   * Ad content view measured at exactly 1dp by 1dp. It is null unless the last measure pass found
   * one, and it is reset whenever the tile switches mode.
   */
  public View adChild;
  public Paint framePaint = new Paint();
  public int paperId = -2;

  public PaperTileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * In ad mode the background is white when a stretched 1dp creative was found and transparent
   * otherwise. Outside ad mode it returns to the tile background colour.
   */
  private void setAdStyleEnabled(boolean enable) {
    int backgroundColor = adChild == null ? Color.TRANSPARENT : Color.WHITE;
    if (!enable) {
      backgroundColor = getResources().getColor(R.color.shopCentersTileBackground);
    }
    setBackgroundColor(backgroundColor);
  }

  /**
   * Shows the ad view and hides every other child, or the reverse, so the tile displays exactly
   * one of its two faces.
   */
  private void setAdViewVisible(boolean isEnabled) {
    Log.d("TEST", "setAdViewVisible: isEnabled = " + isEnabled + " childCount = " + getChildCount());
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof AdManagerAdView) {
        child.setVisibility(isEnabled ? VISIBLE : GONE);
      } else {
        child.setVisibility(isEnabled ? GONE : VISIBLE);
      }
    }
  }

  public final void initAd() {
    // Because adChild is cleared first, setAdStyleEnabled(true) inside initAd always chooses a
    // transparent background.
    adChild = null;
    // An ad tile is not clickable; setPaperId makes it clickable again.
    setClickable(false);

    if (adView == null) {
      adView = new AdManagerAdView(getContext().getApplicationContext());

      adView.setAdSizes(
          new AdSize(1, 1),
          new AdSize(120, 240),
          new AdSize(125, 125)
      );

      int currentImplementation = MobileServicesBridge.getCurrentImplementation();
      // A value of 0 makes initAd throw before any ad unit is chosen. The value 2 selects
      // newPapersTileInsert, and every other value selects the Hms unit id.
      if (currentImplementation == 0) {
        Intrinsics.throwUninitializedPropertyAccessException("currentImplementation");
        throw null;
      }
      adView.setAdUnitId(getResources().getString(
          currentImplementation == 2 ? R.string.newPapersTileInsert : R.string.newPapersTileInsertHms));

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      adView.setLayoutParams(layoutParams);

      addView(adView);

      // The consent key and value are read once and sent as custom targeting with the request
      // below.
      Pair<String, String> consentStatus = RodoAppConnector.INSTANCE.getConsentStatus();
      adView.setAdListener(new AdListener() {
        @Override
        public final void onAdLoaded() {
          super.onAdLoaded();
          // The load can finish after the tile has been reassigned to a paper, so the ad is shown
          // only if the tile is still in ad mode.
          if (paperId == -1) {
            setAdViewVisible(true);
          }
        }
      });

      // Every child, the new ad view included, stays hidden until onAdLoaded reveals the ad, so
      // the slot is blank while the ad loads.
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        child.setVisibility(GONE);
      }

      adView.loadAd(
          new AdManagerAdRequest.Builder().addCustomTargeting(consentStatus.first, consentStatus.second).build());
      setAdStyleEnabled(true);
    } else {
      // The existing ad view is shown again only if setPaperId had hidden it; no new request is
      // made.
      if (adView.getVisibility() != View.VISIBLE) {
        setAdViewVisible(true);
        setAdStyleEnabled(true);
      }
    }
    paperId = -1;
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    // The frame is drawn after the children so that it lies on top of the stretched ad.
    super.dispatchDraw(canvas);
    if (paperId == -1) {
      if (adChild != null) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
      }
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration lasts only while the tile is attached, and onDetachedFromWindow removes it.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(InsertViewEvent event) {
    if (event.paper.getId() == paperId) {
      newLabel.setVisibility(GONE);
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();

    // Binding must come before the paint setup because it fills frameColor; until then the field
    // is 0.
    ButterKnife.bind(this);
    framePaint.setColor(frameColor);
    framePaint.setAntiAlias(true);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(AppUtils.dpToPx(2.0F));
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Overrides the position the ad view gave its creative, so the creative fills the tile from
    // the top-left corner.
    if (adChild != null) {
      adChild.layout(0, 0, getMeasuredWidth(),
          getMeasuredHeight());
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Reset on every pass; only a creative still measured at 1dp by 1dp in this pass is kept.
    this.adChild = null;

    if (adView != null) {
      // Walks the first child at each of three levels under the ad view to reach the creative's
      // content view.
      View adViewChild = this.adView.getChildAt(0);
      if (adViewChild instanceof ViewGroup) {
        View adViewGrandchild = ((ViewGroup) adViewChild).getChildAt(0);
        if (adViewGrandchild instanceof ViewGroup) {
          View adContentView = ((ViewGroup) adViewGrandchild).getChildAt(0);
          // A 1dp x 1dp creative is stretched over the whole tile
          if (adContentView.getMeasuredWidth() == oneDp && adContentView.getMeasuredHeight() == oneDp) {
            // adViewChild, the ad view's first child, is remeasured at exactly the tile's size.
            adViewChild.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            this.adChild = adContentView;
          }
        }
      }
    }
  }

  public void setPaperId(int paperId) {
    setClickable(true);
    this.paperId = paperId;

    if (adView != null) {
      // Children and background are toggled only when an ad view exists; a tile that never showed
      // an ad keeps its children as they are.
      setAdViewVisible(false);
      setAdStyleEnabled(false);
    }
    adChild = null;
  }
}
