// Stand-in for Huawei Mobile Services Ads Kit (com.huawei.hms:ads-lite, not served here). Called members only.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
