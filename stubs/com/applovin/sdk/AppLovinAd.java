// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.sdk;

public final class AppLovinAd {
    private final AppLovinAdType type;

    public AppLovinAd(AppLovinAdType type) {
        this.type = type;
    }

    public AppLovinAdType getType() {
        return type;
    }
}
