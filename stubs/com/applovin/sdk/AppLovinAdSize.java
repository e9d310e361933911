// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER,
    LEADER,
    INTERSTITIAL
}
