/*
 * Wraps the StartApp SDK as a RewardedProvider. Initialization creates the ad object, initializes
 * the SDK and starts loading a rewarded video, with StartAppRewardedDelegate instances receiving
 * load, show and video events. Each show is followed by a new load so that a later call can be
 * served.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.StartAppRewardedDelegate;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class ProviderStartApp implements RewardedProvider {

	private String mDeveloperID, mApplicationID;
	private StartAppAd startAppAd;
	
	public ProviderStartApp() {
		
	}

	@Override
	public void initializeProviderSDK(final Activity activity, 
			final String... args) {
		// Arguments arrive as application ID then developer ID, the reverse of the order init
		// takes them.
		mDeveloperID = args[1];
		mApplicationID = args[0];
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					startAppAd = new StartAppAd(activity);
					StartAppSDK.init(activity, mDeveloperID, mApplicationID, false);
					AdsATALog.i("#PROVIDER =STARTAPP=(RewardedAd) INSTANTIATED");
					startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppRewardedDelegate());
					// A separate delegate instance handles video events, apart from the one used
					// for the load.
					startAppAd.setVideoListener(new StartAppRewardedDelegate());
				}
				catch (Exception e) {
					RewardedAdsManager.getInstance().initializeProviderCrash("StartApp",
							activity);
					e.printStackTrace(); 
				}
			}
		});

	}

	@Override
	public boolean isAvailable() {
		return startAppAd != null && startAppAd.isReady();
	}

	@Override
	public void showAd() {
		if(startAppAd != null){
			startAppAd.showAd(new StartAppRewardedDelegate());
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppRewardedDelegate()); 
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		// Lifecycle forwarding is skipped until initialization has created the ad object.
		if(startAppAd != null){
			switch (updateAction) {
			case PAUSE:
				startAppAd.onPause();
				break;
			case RESUME:
				startAppAd.onResume();
				break;
			default:
				break;
			}
		}
	}

}
