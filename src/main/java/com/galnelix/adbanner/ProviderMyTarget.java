/*
 * Loads MyTarget banners into a BannerAdContainer. initializeProviderSDK builds a MyTargetView on
 * the UI thread, inits it with the slot, registers this object as its listener and loads. A no-ad
 * result while "MyTarget" is the manager's active provider clears the container and moves the
 * waterfall on. A load is shown when this provider is active or is the manager's highest-ranked
 * pick. The view and container stored at start are what later calls use, so initializeProviderSDK
 * must run first.
 */
package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.logger.AdsATALog;

import ru.mail.android.mytarget.ads.MyTargetView;

/**
 * Banner adapter for MyTarget; args[0] is the slot id, which must be a decimal integer. Load
 * results count only while "MyTarget" is still a candidate.
 */
public final class ProviderMyTarget implements BannerProvider, MyTargetView.MyTargetViewListener {

    private MyTargetView adView;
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
                    adView = new MyTargetView(context);
                    adView.init(Integer.parseInt(args[0]));
                    adView.setListener(ProviderMyTarget.this);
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
        // Reuses the view from initializeProviderSDK; it is re-added in onLoad.
        adView.load();
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        // Before the view exists every update is ignored.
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
    public void onNoAd(String reason, MyTargetView myTargetView) {
        // The check keeps a no-ad from a provider the waterfall already left from advancing it a
        // second time.
        if(mBac.manager.isProviderActive("MyTarget")) {
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#PROVIDER =MYTARGET=(Banner) AD UNAVAILABLE. SWITCHING TO THE NEXT PROVIDER...");
            mBac.removeAllViews();
            mBac.manager.nextProviderToShowAd();
        }
    }

    @Override
    public void onLoad(MyTargetView myTargetView) {
        // providerLoadedSuccess leaves the active index unchanged, so after this success the
        // waterfall stays on the active provider.
        if(mBac.manager.isProviderActive("MyTarget") || mBac.manager.isProviderHighestECPM("MyTarget")) {
            mBac.manager.providerLoadedSuccess("MyTarget");
            AdsATALog.i("#PROVIDER =MYTARGET=(Banner) AD AVAILABLE");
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
    public void onClick(MyTargetView myTargetView) {
        mBac.listener.notifyBannerClicked();
    }
}
