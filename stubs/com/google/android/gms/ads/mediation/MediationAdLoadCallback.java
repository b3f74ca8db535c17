// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, no usable version served,
// see shared/LIBS.md). It answers every ad request with "no fill". Called members only.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError error);

    void onFailure(String error);
}
