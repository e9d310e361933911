// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads always fill. The received ad is what AppLovinInterstitialAdDialog shows.
 */
public final class AppLovinAdService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd receivedAd;

    AppLovinAdService() {
    }

    /**
     * Posts adReceived with a new REGULAR ad, which becomes the received ad.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                receivedAd = new AppLovinAd(AppLovinAdType.REGULAR);
                listener.adReceived(receivedAd);
            }
        });
    }

    /**
     * Not an SDK call: lets AppLovinInterstitialAdDialog see the received, not yet shown ad
     * (null if none).
     */
    public AppLovinAd getReceivedAd() {
        return receivedAd;
    }

    /**
     * Not an SDK call: AppLovinInterstitialAdDialog consumes the received ad when it shows it.
     */
    public void clearReceivedAd() {
        receivedAd = null;
    }
}
