/*
 * Wraps the AppLovin SDK as an InterstitialProvider. initializeProviderSDK sets up the SDK on the
 * UI thread, asks the ad service for the next interstitial, and builds the dialog that shows it,
 * with this object as the load, display and click listener. When an ad arrives, adReceived sets
 * mAdType from the ad's type and accepts the ad only if the manager wants any interstitial or that
 * exact type. Otherwise it schedules a full re-initialization: after 10 seconds for ten
 * mismatches, then after 60 seconds with the counter reset. Display, hide and click callbacks are
 * forwarded to InterstitialListener.
 */
package com.galnelix.advideo;

import android.app.Activity;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ProviderAppLovin implements InterstitialProvider, AppLovinAdLoadListener, 
AppLovinAdDisplayListener, AppLovinAdClickListener {

	private String mAdType = "video";
	private AppLovinInterstitialAdDialog adDialog;
	/**
	 * Counts mismatched ads retried at the short interval. It is reset only when it reaches
	 * MAX_ATTEMPT_COUNT, not when a matching ad arrives.
	 */
	private int attemptNum = 0;
	private static final int DELAY_INTERVAL_SEC = 60;
	private static final int RETRY_INTERVAL_SEC = 10;
	private static final int MAX_ATTEMPT_COUNT = 10;
	
	@Override
	public void initializeProviderSDK(final Activity activity, String... params) {		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                    AppLovinSdk.initializeSdk(activity);
					AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
			        AppLovinAdService adService = sdk.getAdService();
					
					AdsATALog.i("#PROVIDER =APPLOVIN=(Interstitial) INSTANTIATED");
					
					// adDialog stays null until the lines below run, and isAvailable and showAd
					// treat null as no ad.
					adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, ProviderAppLovin.this);
					
					adDialog = AppLovinInterstitialAd.create(sdk, activity);						 
					adDialog.setAdDisplayListener(ProviderAppLovin.this);
					adDialog.setAdClickListener(ProviderAppLovin.this);
				} catch (Exception e) {
					InterstitialAdsManager.getInstance().initializeProviderCrash("Applovin", activity);
					e.printStackTrace();
				}
			}
		});		
	}

	@Override
	public boolean isAvailable() {
		// Readiness comes from the dialog alone, because the received AppLovinAd is not kept in
		// this class.
		return adDialog != null && adDialog.isAdReadyToDisplay();
	}

	@Override
	public void showAd() {
		if (adDialog != null)
			adDialog.show();
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		switch (action) {
		case RESUME:
			// Resuming re-runs the whole initialization, which also requests a new ad. No params
			// are passed because this class never reads them.
			initializeProviderSDK(activity);
			break;
		}
	}

	@Override
	public String getAdType() {
		return mAdType;
	}

	@Override
	public void setAdType(String mAdType) {
		this.mAdType = mAdType;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		// Incentivized ads count as video, and every other type counts as image.
		mAdType = ad.getType() == AppLovinAdType.INCENTIVIZED ? "video" : 
			"image" ;
		String iAdType = InterstitialAdsManager.getInstance().getAdType();		
		// Example: if the manager asks for "video" and an image ad is received, neither test
		// passes and the retry path runs.
		if (iAdType.equals("interstitial") || iAdType.equals(mAdType)) {
			InterstitialListener.interstitialAdsManager.providerLoadedSuccess("Applovin", mAdType);
			AdsATALog.i(String.format("#PROVIDER =APPLOVIN=(%sInterstitial) AD AVAILABLE", mAdType));
			
			if (InterstitialListener.events == null) 
				return;
			
			if (InterstitialListener.isFirstAdLoad(mAdType))
				InterstitialListener.notifyFirstInterstitialLoad(mAdType, "Applovin");			
		} else {
			AdsATALog.i(String.format("#PROVIDER =APPLOVIN=(%sInterstitial) AD TYPE DOES NOT MATCH.", iAdType));	
			Runnable retry = new Runnable() {

	            public void run() {
	                // Uses the activity held by InterstitialListener at the moment the retry runs.
	                initializeProviderSDK(InterstitialListener.activity);
	            }
	          };

	        // A new single-thread executor is created for each mismatch.
	        ScheduledExecutorService worker = 
	          Executors.newSingleThreadScheduledExecutor();
	        

	        // Example: starting from 0, the first ten mismatches raise attemptNum to 10, each with
	        // a 10-second delay. The eleventh resets it to 0 and waits 60 seconds, after which the
	        // cycle repeats.
	        if (attemptNum < MAX_ATTEMPT_COUNT) {
	        	attemptNum++;
	        	worker.schedule(retry, RETRY_INTERVAL_SEC, TimeUnit.SECONDS);		
	        }
	        else {
	        	attemptNum = 0;
	        	worker.schedule(retry, DELAY_INTERVAL_SEC, TimeUnit.SECONDS);
	        }
	        // The scheduled retry still runs; the worker thread ends afterwards.
	        worker.shutdown();
			
        }
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		// Only logs the failure; no retry is scheduled here.
		AdsATALog.i(String.format("#PROVIDER =APPLOVIN=(%sInterstitial) AD UNAVAILABLE (code:%d).", mAdType, errorCode));
	}
	
	@Override
	public void adDisplayed(AppLovinAd ad) {
		InterstitialListener.notifyInterstitialStarted(mAdType, "Applovin");
	}
	
	@Override
	public void adHidden(AppLovinAd ad) {
		InterstitialListener.notifyInterstitialClosed(mAdType, "Applovin");
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		InterstitialListener.notifyInterstitialClicked(mAdType, "Applovin");
	}

}
