package com.galnelix.logger;

import android.util.Log;

/**
 * SDK log; messages are written only while logging is enabled (AdToApp.setLogging).
 */
public class AdsATALog {

    private static final String TAG = "AdToAppSDK";
    /**
     * Off by default, so nothing is written until logging is switched on.
     */
    public static boolean logEnabled = false;

    public static void i(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
