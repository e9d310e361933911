/*
 * Shows a full-screen black dialog with white text in place of a provider's ad, and raises the
 * events such an ad would. Started is raised just after show. On dismissal it raises closed for
 * image or video, or completed then dismissed for the rewarded kind. createDialog builds the
 * shared view; a tap on the text dismisses the dialog, which runs the dismiss listener.
 */
package com.galnelix.adtest;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.adrewarded.RewardedAdValues;

/**
 * Test ads: a plain full-screen dialog naming its type, reported to the app's listeners as a
 * real ad would be. A tap or the back key closes it.
 */
public class InterstitialAdTest {

    private static final String PROVIDER = "Test";

    public static void displayTestImage(Activity activity) {
        displayTestInterstitial(activity, "image");
    }

    public static void displayTestVideo(Activity activity) {
        displayTestInterstitial(activity, "video");
    }

    public static void displayTestRewarded(Activity activity) {
        Dialog dialog = createDialog(activity, "reward");
        // Any dismissal, by tap or back key, grants the reward, and completed is raised before
        // dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RewardedAdListener.notifyRewardedCompleted(PROVIDER, RewardedAdValues.name, RewardedAdValues.value);
                RewardedAdListener.notifyRewardedDismissed(PROVIDER);
            }
        });
        dialog.show();
        // Raised after show, and posted to the UI thread by RewardedAdListener, so the app hears
        // of it once the dialog is up.
        RewardedAdListener.notifyRewardedStarted(PROVIDER);
    }

    private static void displayTestInterstitial(Activity activity, final String adType) {
        Dialog dialog = createDialog(activity, adType);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Image and video ads differ only in the adType passed here and shown in the text.
                InterstitialListener.notifyInterstitialClosed(adType, PROVIDER);
            }
        });
        dialog.show();
        InterstitialListener.notifyInterstitialStarted(adType, PROVIDER);
    }

    private static Dialog createDialog(Activity activity, String adType) {
        // This theme gives a full-screen dialog without title bar; the back key dismisses a Dialog
        // by default, which runs the dismiss listener too.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        // For displayTestVideo this reads "AdToApp test video ad", and for the rewarded kind
        // "AdToApp test reward ad".
        text.setText("AdToApp test " + adType + " ad");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only way to close besides the back key; dismiss triggers the listener set by
                // the caller.
                dialog.dismiss();
            }
        });
        dialog.setContentView(text);
        return dialog;
    }
}
