// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, no usable version served,
// see shared/LIBS.md). It answers every ad request with "no fill". Called members only: the app only casts to it.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAd {
}
