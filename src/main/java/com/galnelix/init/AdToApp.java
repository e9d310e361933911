package com.galnelix.init;

/**
 * AdToApp SDK entry class for the app: every call of AdToAppBase is made through it, e.g.
 * AdToApp.initializeSDK(activity, AdToApp.REWARDED).
 */
public class AdToApp extends AdToAppBase {
    /**
     * SDK version, read by AdToAppBase.getVersion.
     */
    public static final String VERSION = "3.5";
}
