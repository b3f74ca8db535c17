// Stand-in for Huawei Mobile Services Ads Kit (com.huawei.hms:ads-lite, not served here). Called members only:
// the app only casts a size to it and hands it to the banner.
package com.huawei.hms.ads;

public final class BannerAdSize {
}
