package runnables;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import pl.obsalix.obretor.views.ad.CustomAdView;

/**
 * The load that CustomAdView.scheduleLoad posts: builds a new Ad Manager view into the CustomAdView and
 * loads it with the stored targetings (one value per AD_TARGETING_KEYS key, in order). As CustomAdView
 * reads them, adUnitId holds the ad unit (the placement's string, or AdsAttrs index 2, adUnitId) and
 * adSizeSpec holds the size spec (AdsAttrs index 0, adSize). kind is the case number the caller passes
 * (5: load the ad).
 */
public final class ViewRunnable implements Runnable {
    public final CustomAdView view;
    public final int kind;

    public ViewRunnable(CustomAdView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.loadRunnable = null;
        AdManagerAdView adView = new AdManagerAdView(view.getContext());
        adView.setAdUnitId(view.adUnitId);
        if (view.adSizeSpec != null) {
            adView.setAdSizes(view.parseAdSize(view.adSizeSpec));
        }
        AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
        String[] targetings = view.targetings;
        if (targetings != null) {
            for (int i = 0; i < targetings.length && i < CustomAdView.AD_TARGETING_KEYS.length; i++) {
                request.addCustomTargeting(CustomAdView.AD_TARGETING_KEYS[i], targetings[i]);
            }
        }
        view.removeAllViews();
        view.addView(adView);
        view.adView = adView;
        adView.loadAd(request.build());
    }
}
