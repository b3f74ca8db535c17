package mobileservices;

/**
 * Which mobile services the build carries: FULL (Google and Huawei) or GMS (Google only).
 */
public enum MSDependencies {
    FULL,
    GMS
}
