package mobileservices;

/**
 * The mobile services the app runs on: Google (GMS) or Huawei (HMS).
 */
public enum MobileServiceType {
    GMS,
    HMS
}
