/*
 * Adapts MyTarget interstitials to InterstitialProvider and reports SDK events to
 * InterstitialListener under the name "MyTarget". initializeProviderSDK takes the slot id from
 * args[0] and, on the UI thread, creates the ad, makes this object its listener and loads it.
 * After a click or a dismissal the ad is loaded again. RESUME rebuilds it through
 * initializeProviderSDK.
 */
package com.galnelix.adimage;

import android.app.Activity;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;

import ru.mail.android.mytarget.ads.InterstitialAd;

/**
 * MyTarget adapter; availability is tracked by a flag, which onLoad sets and onNoAd and showAd
 * clear.
 */
public final class ProviderMyTarget implements InterstitialProvider,
        InterstitialAd.InterstitialAdListener{

    /**
     * Null until the UI-thread setup succeeds; update calls are ignored until then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as text and parsed as an integer on every initialization; a non-numeric id throws
     * NumberFormatException, which the catch turns into a crash report.
     */
    private String mSlotId;
    private String mAdType = "image";
    private boolean isAvailable = false;

    @Override
    public void initializeProviderSDK(final Activity activity, String... args) {
        mSlotId = args[0];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd = new InterstitialAd(Integer.parseInt(mSlotId), activity);
                    interstitialAd.setListener(ProviderMyTarget.this);
                    interstitialAd.load();
                    AdsATALog.i("#PROVIDER =MYTARGET=(ImageInterstitial) INSTANTIATED");
                } catch (Exception e) {
                    InterstitialAdsManager.getInstance().initializeProviderCrash("MyTarget", activity);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // showAd clears the flag; the next onLoad sets it again.
        return this.isAvailable && interstitialAd != null;
    }

    @Override
    public void showAd() {
        if(interstitialAd != null){
            // Cleared before show, so isAvailable turns false at once, even while the ad is on
            // screen.
            this.isAvailable = false;
            interstitialAd.show();
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        if(interstitialAd != null)
            switch (update){
                case PAUSE:
                    break;
                case RESUME:
                    // Creates and loads a new ad object instead of resuming the old one.
                    this.initializeProviderSDK(activity, mSlotId);
                    break;
                case DESTROY:
                    // Destroy releases the SDK object but leaves the field set.
                    interstitialAd.destroy();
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
    public void onClick(InterstitialAd ad) {
        InterstitialListener.notifyInterstitialClicked(mAdType, "MyTarget");
        // Reloads right after the click so another ad can be ready later.
        interstitialAd.load();
    }

    @Override
    public void onDismiss(InterstitialAd interstitialAd) {
        InterstitialListener.notifyInterstitialClosed(mAdType, "MyTarget");
        // The callback parameter shadows the field, so the dismissed ad passed in is the one
        // reloaded.
        interstitialAd.load();
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        this.isAvailable = true;
        InterstitialListener.interstitialAdsManager.providerLoadedSuccess("MyTarget", mAdType);
        AdsATALog.i("#PROVIDER =MYTARGET=(ImageInterstitial) AD AVAILABLE");
        // The first-load notice goes out only when events is set and isFirstAdLoad reports true
        // for this ad type.
        if(InterstitialListener.events != null && InterstitialListener.isFirstAdLoad(mAdType)){
            InterstitialListener.notifyFirstInterstitialLoad(mAdType, "MyTarget");
        }
    }

    @Override
    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        this.isAvailable = false;
        AdsATALog.i("#PROVIDER =MYTARGET=(ImageInterstitial) AD UNAVAILABLE.");
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {}
}
