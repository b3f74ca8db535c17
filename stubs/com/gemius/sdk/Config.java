/*
 * Stand-in for the Gemius SDK's com.gemius.sdk.Config (the SDK is not served by the registry):
 * the members ObretorApplication calls, kept as plain values (logging on makes AudienceEvent log its hits).
 */
package com.gemius.sdk;

public final class Config {
    private static boolean loggingEnabled;
    private static String appName;
    private static String appVersion;

    private Config() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }
}
