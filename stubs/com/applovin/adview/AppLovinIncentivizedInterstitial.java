// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Collections;

/**
 * Preloads always fill; a show consumes the preloaded ad.
 */
public final class AppLovinIncentivizedInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Posts adReceived with a new INCENTIVIZED ad.
     */
    public void preload(AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad = new AppLovinAd(AppLovinAdType.INCENTIVIZED);
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Posts videoPlaybackBegan, userRewardVerified (empty map), then videoPlaybackEnded(ad, 100,
     * true); nothing if no ad is ready by then.
     */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener videoListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppLovinAd shown = ad;
                if (shown == null) {
                    return;
                }
                ad = null;
                videoListener.videoPlaybackBegan(shown);
                rewardListener.userRewardVerified(shown, Collections.emptyMap());
                videoListener.videoPlaybackEnded(shown, 100, true);
            }
        });
    }
}
