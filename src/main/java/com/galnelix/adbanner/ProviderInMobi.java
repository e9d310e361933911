/*
 * Loads InMobi banners into a BannerAdContainer. initializeProviderSDK initializes the InMobi SDK,
 * builds and loads an InMobiBanner on the UI thread, and registers this object as its listener. A
 * failure while "InMobi" is the manager's active provider clears the container and moves the
 * waterfall on. A load is shown when this provider is active or is the manager's highest-ranked
 * pick. loadNextAd and the callbacks use the banner and container stored at start, so
 * initializeProviderSDK must run first.
 */
package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.logger.AdsATALog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

/**
 * Banner adapter for InMobi; args[0] is the account id and args[1] the placement id, which must
 * parse as a long. Load results count only while "InMobi" is still a candidate.
 */
public final class ProviderInMobi implements BannerProvider, InMobiBanner.BannerAdListener {

    private InMobiBanner adView;
    private BannerAdContainer mBac;

    @Override
    public void initializeProviderSDK(final Context context, BannerAdContainer bac, final String... args) {
        mBac = bac;
        // The context must be an Activity; setup runs on its UI thread, so results arrive after
        // this method returns.
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InMobiSdk.init(context, args[0]);
                    adView = new InMobiBanner(context, Long.parseLong(args[1]));
                    adView.setListener(ProviderInMobi.this);
                    adView.load();
                } catch (Exception e) {
                    mBac.manager.nextProviderToShowAd();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadNextAd() {
        // Reuses the banner from initializeProviderSDK; the view is re-added in onAdLoadSucceeded.
        adView.load();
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
    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
        // The check keeps a failure from a provider the waterfall already left from advancing it a
        // second time.
        if(mBac.manager.isProviderActive("InMobi")) {
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#PROVIDER =INMOBI=(Banner) AD UNAVAILABLE. SWITCHING TO THE NEXT PROVIDER...");
            mBac.removeAllViews();
            mBac.manager.nextProviderToShowAd();
        }
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
        // providerLoadedSuccess leaves the active index unchanged, so after this success the
        // waterfall stays on the active provider.
        if(mBac.manager.isProviderActive("InMobi") || mBac.manager.isProviderHighestECPM("InMobi")) {
            mBac.manager.providerLoadedSuccess("InMobi");
            AdsATALog.i("#PROVIDER =INMOBI=(Banner) AD AVAILABLE");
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
    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> params) {
        // Any interaction with the banner is reported to the app as a banner click.
        mBac.listener.notifyBannerClicked();
    }
}
