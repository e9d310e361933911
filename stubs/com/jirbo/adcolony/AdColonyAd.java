// Stand-in for the AdColony SDK: only the members this project calls.
package com.jirbo.adcolony;

public abstract class AdColonyAd {

    final String zoneId;
    AdColonyAdListener listener;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
