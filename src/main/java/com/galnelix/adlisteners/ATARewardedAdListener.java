package com.galnelix.adlisteners;

/**
 * Rewarded video events for the app, delivered on the UI thread. The reward to grant comes with
 * onRewardedCompleted.
 */
public interface ATARewardedAdListener {
    void onFirstRewardedLoad(String provider);
    void onRewardedStarted(String provider);
    /**
     * Test ads report this on every dismissal, just before onRewardedDismissed.
     */
    void onRewardedCompleted(String provider, String currencyName, int currencyValue);
    void onRewardedDismissed(String provider);
}
