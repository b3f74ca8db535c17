// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, no usable version served,
// see shared/LIBS.md). It answers every ad request with "no fill". Called members only.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
