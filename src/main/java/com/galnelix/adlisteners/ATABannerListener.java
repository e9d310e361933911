package com.galnelix.adlisteners;

/**
 * Banner events of one BannerAdContainer, delivered on the UI thread.
 */
public interface ATABannerListener {
    void onBannerLoad();
    /**
     * Sent once the waterfall runs past its last provider, not for each provider's failure.
     */
    void onBannerFailedToLoad();
    void onBannerClicked();
}
