/*
 * Adapts Google AdMob interstitials to InterstitialProvider and reports SDK callbacks to
 * InterstitialListener under the name "Google Admob" and the current ad type.
 * initializeProviderSDK keeps the activity weakly and the ad unit id from args[0]. Then, on the UI
 * thread, it builds a new InterstitialAd, makes this object its listener and starts a load. Each
 * showAd and each RESUME calls initializeProviderSDK again, so a fresh interstitial object is
 * created and loaded for the next display.
 */
package com.galnelix.adimage;

import android.app.Activity;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

public final class ProviderAdMob extends AdListener implements InterstitialProvider{

    private InterstitialAd interstitial;
    /**
     * Held weakly so this provider does not keep a finished activity alive; if it has been
     * cleared, showAd skips the reload.
     */
    private WeakReference<Activity> mActivity;
    private String mAdType = "image";
    private String mAdUnitId;

    @Override
    public void initializeProviderSDK(final Activity activity, String... args) {
        mActivity = new WeakReference<>(activity);
        // args needs at least one element; the id is kept for the reloads in showAd and on RESUME.
        mAdUnitId = args[0];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitial = new InterstitialAd(activity);
                    interstitial.setAdUnitId(mAdUnitId);
                    interstitial.setAdListener(ProviderAdMob.this);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    AdsATALog.i("#PROVIDER =ADMOB=(ImageInterstitial) INSTANTIATED");
                } catch (Exception e) {
                    // Reports a setup failure to the manager by provider name.
                    InterstitialAdsManager.getInstance().initializeProviderCrash("Google Admob", activity);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // False before the UI-thread setup runs, and again after a reload replaces the shown ad,
        // until the new one finishes loading.
        return interstitial != null && interstitial.isLoaded();
    }

    @Override
    public void showAd() {
        if(interstitial != null) {
            interstitial.show();
            Activity activity = mActivity.get();
            // Starts loading the next ad right after show by replacing the interstitial field with
            // a new object.
            if(activity != null) this.initializeProviderSDK(activity, mAdUnitId);
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        switch (update){
            case PAUSE:
                break;
            case RESUME:
                // Resume rebuilds and reloads the ad rather than resuming the old object.
                this.initializeProviderSDK(activity, mAdUnitId);
                break;
            case DESTROY:
                break;
        }
    }

    @Override
    public String getAdType() {
        return mAdType;
    }

    @Override
    public void setAdType(String adType) {
        mAdType = adType;
    }

    @Override
    public void onAdLoaded() {
        InterstitialListener.interstitialAdsManager.providerLoadedSuccess("Google Admob", mAdType);
        AdsATALog.i("#PROVIDER =ADMOB=(ImageInterstitial) AD AVAILABLE");
        // The first-load notice goes out only when events is set and
        // InterstitialListener.isFirstAdLoad reports true for this ad type.
        if(InterstitialListener.events != null && InterstitialListener.isFirstAdLoad(mAdType)){
            InterstitialListener.notifyFirstInterstitialLoad(mAdType, "Google Admob");
        }

    }

    @Override
    public void onAdFailedToLoad(int error) {
        // A load failure is only logged; nothing here retries or switches provider.
        AdsATALog.i("#PROVIDER =ADMOB=(ImageInterstitial) AD UNAVAILABLE. Error code: " + error);
    }

    @Override
    public void onAdOpened() {
        InterstitialListener.notifyInterstitialStarted(mAdType, "Google Admob");
    }

    @Override
    public void onAdLeftApplication() {
        InterstitialListener.notifyInterstitialClicked(mAdType, "Google Admob");
    }

    @Override
    public void onAdClosed() {
        InterstitialListener.notifyInterstitialClosed(mAdType, "Google Admob");
    }
}
