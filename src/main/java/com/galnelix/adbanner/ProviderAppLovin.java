/*
 * Shows AppLovin banners inside a BannerAdContainer and reports each load, failure and click back
 * to the container's manager and listener. initializeProviderSDK must run first: on the UI thread
 * it starts the SDK, builds one ad view sized by device type, registers this object for load and
 * click callbacks, and requests the first ad. adReceived places that view in the container when
 * the manager still wants this provider, while failedToReceiveAd empties the container and hands
 * over to the next provider. Lifecycle updates reach the view only once it exists.
 */
package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.common.Utilities;
import com.galnelix.logger.AdsATALog;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public final class ProviderAppLovin implements BannerProvider,
                                         AppLovinAdLoadListener,
                                         AppLovinAdClickListener {

    /**
     * Created once on the UI thread during initialization and reused for every later load, so it
     * stays null until that posted task runs.
     */
    private AppLovinAdView adView;
    /**
     * Set at initialization; its manager chooses which provider shows, and its listener receives
     * the banner events.
     */
    private BannerAdContainer mBac;

    @Override
    public void initializeProviderSDK(final Context context, BannerAdContainer bac, String... args) {
        mBac = bac;
        // The cast requires callers to pass an Activity, because both the view and the UI-thread
        // posting need one.
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppLovinSdk.initializeSdk(context);
                    AppLovinSdk sdk = AppLovinSdk.getInstance(context);
                    sdk.getSettings().setBannerAdRefreshSeconds(30L);//force refresh only after 30 sec
                    AppLovinAdSize size;
                    //Mobile ad will use 320x50 pixels. Tablet will use 728x90 pixels
                    if(Utilities.isTablet(context)){
                        size = AppLovinAdSize.LEADER;
                    }else size = AppLovinAdSize.BANNER;
                    adView = new AppLovinAdView(sdk, size, activity);
                    adView.setBackgroundColor(Color.WHITE);
                    // Registering this object routes adReceived and failedToReceiveAd below back
                    // into the container logic.
                    adView.setAdLoadListener(ProviderAppLovin.this);
                    adView.setAdClickListener(ProviderAppLovin.this);
                    adView.loadNextAd();
                } catch (Exception e) {
                    // Any failure during setup moves straight on to the next provider, which can
                    // leave adView null.
                    mBac.manager.nextProviderToShowAd();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadNextAd(){
        adView.loadNextAd();
    }
    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        // Ignores updates that arrive before the UI-thread setup has created the view.
        if(adView != null)
            switch (update){
                case PAUSE:
                    adView.pause();
                    break;
                case RESUME:
                    // On resume, a fresh ad is requested before the view itself resumes.
                    adView.loadNextAd();
                    adView.resume();
                    break;
                case DESTROY:
                    adView.destroy();
                    break;
            }
    }

    @Override
    public void setAutoRefresh(boolean value) {
        //not supported
    }

    @Override
    public void failedToReceiveAd(int error) {
        // Reacts only when Applovin is the manager's active provider, so a late failure does not
        // clear a banner that another provider now owns.
        if(mBac.manager.isProviderActive("Applovin")) {
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#PROVIDER =APPLOVIN=(Banner) AD UNAVAILABLE. SWITCHING TO THE NEXT PROVIDER...");
            mBac.removeAllViews();
            mBac.manager.nextProviderToShowAd();
        }
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Accepts the ad when Applovin is active or has the highest eCPM, which lets a
        // better-paying ad take over the container.
        if(mBac.manager.isProviderActive("Applovin") || mBac.manager.isProviderHighestECPM("Applovin")) {
            mBac.manager.providerLoadedSuccess("Applovin");
            AdsATALog.i("#PROVIDER =APPLOVIN=(Banner) AD AVAILABLE");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same adView comes back with every successful load, so it leaves the container
            // before it is added again.
            mBac.removeView(adView);
            mBac.addView(adView, params);
            mBac.listener.notifyBannerLoad();
        }
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        // Clicks are forwarded whichever provider is currently active.
        mBac.listener.notifyBannerClicked();
    }
}
