// Stand-in for the AppLovin SDK: only the members this project calls.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinSdk;

/**
 * A plain banner view. Loads always fill; a click reaches the click listener once an ad is
 * loaded.
 */
public class AppLovinAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Activity activity) {
        super(activity);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * Posts adReceived with a new REGULAR ad.
     */
    public void loadNextAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad = new AppLovinAd(AppLovinAdType.REGULAR);
                if (loadListener != null) {
                    loadListener.adReceived(ad);
                }
            }
        });
    }

    /**
     * Posts adClicked with the loaded ad; nothing before the first load.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        final AppLovinAd clicked = ad;
        if (clicked != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (clickListener != null) {
                        clickListener.adClicked(clicked);
                    }
                }
            });
        }
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
