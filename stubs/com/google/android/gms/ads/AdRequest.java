// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, no usable version served,
// see shared/LIBS.md). It answers every ad request with "no fill". Called members only.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
}
