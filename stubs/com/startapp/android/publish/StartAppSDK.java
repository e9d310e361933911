// Stand-in for the StartApp SDK: only the members this project calls.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    /**
     * The app id of the last init; the stand-in's ads fill only when it is not empty.
     */
    public static String getAppId() {
        return appId;
    }
}
