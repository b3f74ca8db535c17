/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.adocean.AdOceanConfig: the ad emitter host that
 * ObretorApplication sets.
 */
package com.gemius.sdk.adocean;

public final class AdOceanConfig {
    private static String emitterHost;

    private AdOceanConfig() {
    }

    public static void setEmitterHost(String host) {
        emitterHost = host;
    }
}
