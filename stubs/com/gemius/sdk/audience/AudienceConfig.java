/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.audience.AudienceConfig: the singleton and the hit
 * collector host that ObretorApplication sets.
 */
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig singleton = new AudienceConfig();

    private String hitCollectorHost;

    private AudienceConfig() {
    }

    public static AudienceConfig getSingleton() {
        return singleton;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }
}
