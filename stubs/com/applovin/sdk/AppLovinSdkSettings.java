// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.sdk;

public final class AppLovinSdkSettings {

    AppLovinSdkSettings() {
    }

    /**
     * Accepted and ignored: the stand-in never refreshes a banner by itself.
     */
    public void setBannerAdRefreshSeconds(long seconds) {
    }
}
