// Stand-in for Huawei Mobile Services Ads Kit (com.huawei.hms:ads-lite, not served here). Called members only:
// the app only clears the banner's listener (setAdListener(null)).
package com.huawei.hms.ads;

public class AdListener {
}
