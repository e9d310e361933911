/*
 * Drives BannerAdContainer against a written banner config and checks the listener events, the
 * availability flag and the number of child views: once for one network failing before another
 * fills the slot, and once for every network failing.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinAdView;
import com.galnelix.adbanner.BannerAdContainer;
import com.galnelix.init.AdToApp;

import java.util.List;

import org.junit.Test;

public class BannerTest extends SdkTestCase {

    @Test
    public void theNextProviderFillsTheSlotAndAClickLoadsTheNextBanner() throws Exception {
        // The Admob entry has an empty second value, and the container ends up holding the
        // AppLovin view, so the slot is filled by the second provider.
        writeConfig("banner",
                provider("Google Admob", "11", "2.0", "placementId", ""),
                provider("Applovin", "12", "1.0"));
        BannerAdContainer container = new BannerAdContainer(activity);
        container.setBannerAdListener(this);
        waitFor(() -> events.contains("bannerLoad"));
        assertTrue(AdToApp.isAvailableAd(AdToApp.BANNER));
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AppLovinAdView);

        // A click gives bannerClicked followed by a new bannerLoad, and the new banner replaces
        // the old one rather than being added next to it.
        container.getChildAt(0).performClick();
        idle();

        assertEquals(List.of("bannerLoad", "bannerClicked", "bannerLoad"), events);
        assertEquals(1, container.getChildCount());

        ((AppLovinAdView) container.getChildAt(0)).loadNextAd();
        idle();
        assertEquals(List.of("bannerLoad", "bannerClicked", "bannerLoad", "bannerLoad"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void whenEveryProviderFailsTheContainerReportsFailure() throws Exception {
        writeConfig("banner",
                provider("InMobi", "14", "2.0", "ACCOUNT_ID", "", "PLACEMENT_ID", "1471550843414"),
                provider("MyTarget", "15", "1.0", "SLOT_ID", "not a number"));
        BannerAdContainer container = new BannerAdContainer(activity);
        container.setBannerAdListener(this);
        waitFor(() -> !events.isEmpty());
        idle();

        // Only one failure event is expected for the container, not one per provider.
        assertEquals(List.of("bannerFailedToLoad"), events);
        assertFalse(AdToApp.isAvailableAd(AdToApp.BANNER));
        assertEquals(0, container.getChildCount());
    }
}
