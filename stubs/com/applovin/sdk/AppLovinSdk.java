// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.sdk;

import android.content.Context;

/**
 * One SDK object per application: getInstance returns the same object until the application
 * changes (a new Robolectric test gets a fresh one).
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context appContext;
    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk(Context appContext) {
        this.appContext = appContext;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static AppLovinSdk getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new AppLovinSdk(appContext);
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
