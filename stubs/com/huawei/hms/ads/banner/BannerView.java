// Stand-in for Huawei Mobile Services Ads Kit (com.huawei.hms:ads-lite, not served here). Called members only.
// The banner view keeps its unit, size and listener; it never shows an ad.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize bannerAdSize;
    private AdListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
