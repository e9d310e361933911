/*
 * Loads StartApp banners into a BannerAdContainer. initializeProviderSDK initializes the StartApp
 * SDK on the UI thread, then creates a Banner with this object as listener and loads it. A failed
 * receive while "StartApp" is the manager's active provider clears the container and moves the
 * waterfall on. A received ad is shown when this provider is active or is the manager's
 * highest-ranked pick. The banner and container stored at start are what later calls use, so
 * initializeProviderSDK must run first.
 */
package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.logger.AdsATALog;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

/**
 * Banner adapter for StartApp; args[0] is the application id and args[1] the developer id,
 * passed to init in reverse order. Load results count only while "StartApp" is still a candidate.
 */
public final class ProviderStartApp implements BannerProvider, BannerListener {

    private Banner adView;
    private BannerAdContainer mBac;

    @Override
    public void initializeProviderSDK(final Context context, BannerAdContainer bac, final String... args) {
        mBac = bac;
        // Kept final because the Runnable passes the Activity itself to StartAppSDK.init and to
        // the Banner.
        final Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The developer id goes first and the application id second; the trailing
                    // false is the last init argument.
                    StartAppSDK.init(activity, args[1], args[0], false);
                    adView = new Banner(activity, ProviderStartApp.this);
                    adView.loadAd();
                } catch (Exception e) {
                    mBac.manager.nextProviderToShowAd();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadNextAd() {
        // Reuses the banner from initializeProviderSDK; it is re-added in onReceiveAd.
        adView.loadAd();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        // Before the banner exists every update is ignored.
        if(adView != null)
            switch (update){
                case PAUSE:
                    adView.pause();
                    break;
                case RESUME:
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
    public void onFailedToReceiveAd(View banner) {
        // The check keeps a failure from a provider the waterfall already left from advancing it a
        // second time.
        if(mBac.manager.isProviderActive("StartApp")) {
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#PROVIDER =STARTAPP=(Banner) AD UNAVAILABLE. SWITCHING TO THE NEXT PROVIDER...");
            mBac.removeAllViews();
            mBac.manager.nextProviderToShowAd();
        }
    }

    @Override
    public void onReceiveAd(View banner) {
        // providerLoadedSuccess leaves the active index unchanged, so after this success the
        // waterfall stays on the active provider.
        if(mBac.manager.isProviderActive("StartApp") || mBac.manager.isProviderHighestECPM("StartApp")) {
            mBac.manager.providerLoadedSuccess("StartApp");
            AdsATALog.i("#PROVIDER =STARTAPP=(Banner) AD AVAILABLE");
            // Removed first so a refreshed ad does not add the same view twice; Android rejects
            // adding a view that already has a parent.
            mBac.removeView(adView);
            mBac.addView(adView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mBac.listener.notifyBannerLoad();
        }
    }

    @Override
    public void onClick(View banner) {
        mBac.listener.notifyBannerClicked();
    }
}
