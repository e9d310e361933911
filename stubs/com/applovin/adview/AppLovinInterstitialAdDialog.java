// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdService;

/**
 * Ready while the ad service holds a received ad; a show consumes it.
 */
public final class AppLovinInterstitialAdDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AppLovinAdService adService;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinAdService adService) {
        this.adService = adService;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * Accepted and ignored: the stand-in interstitial is never clicked.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public boolean isAdReadyToDisplay() {
        return adService.getReceivedAd() != null;
    }

    /**
     * Posts adDisplayed then adHidden; nothing if no ad is ready by then.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppLovinAd ad = adService.getReceivedAd();
                if (ad == null) {
                    return;
                }
                adService.clearReceivedAd();
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}
