package com.galnelix.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnelix.init.AdToApp;
import com.galnelix.requests.RequestManager;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts ExampleActivity under Robolectric against the server at RequestManager.serverUrl (start
 * it first: java stubs/server/ConfigServer.java), presses its "show ads" button once the ads are
 * available, then prints the events the app received and the server's log.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // the SDK's requests and the networks' loads run meanwhile
        for (int i = 0; i < 250 && !(AdToApp.isAvailableAd(AdToApp.INTERSTITIAL)
                && AdToApp.isAvailableAd(AdToApp.REWARDED)); i++) {
            // Robolectric runs main-looper tasks only when idled, so each round drains the
            // runOnUiThread callbacks. 250 rounds of 20 ms give the loads about 5 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Called even if the wait ran out; then only the types already available are shown.
        activity.showAds();
        // About one more second (50 × 20 ms) for the show events to be posted and delivered.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== Events the app received");
        for (String event : activity.events) {
            System.out.println(event);
        }
        System.out.println("== The server's log (" + RequestManager.serverUrl + "log)");
        try (InputStream log = new URL(RequestManager.serverUrl + "log").openStream()) {
            System.out.println(new String(log.readAllBytes(), "UTF-8"));
        }
    }
}
