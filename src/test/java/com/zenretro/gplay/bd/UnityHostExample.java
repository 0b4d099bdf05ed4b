/*
 * Runs the game's whole path once with alerts on and prints what appeared. It first prints each
 * alert message, then the name and value of each event request recorded in the SDK's offline
 * cache. Nothing is asserted, so the output is meant to be read.
 */
package com.zenretro.gplay.bd;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the Unity engine's and the device's part: starts the game's activity and calls
 * AppsFlyberManager as the game's scripts do. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Set after the activity starts and before Init, so Init's Android ID alert and the
        // tracking alerts are all shown.
        UnityPlayerActivity.Debug = true;

        AppsFlyberManager manager = AppsFlyberManager.Instance();
        manager.Init(activity, true);
        manager.TrackEventCreateUser("player-42");
        manager.TrackEventLogin();
        manager.TrackEventPurchase(4.99f);
        manager.TrackEventCompleteGuide();
        // Runs anything posted to the main thread before the shown dialogs are listed.
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            System.out.println("alert: " + shadowOf((AlertDialog) dialog).getMessage());
        }
        // Polls the cache, for up to ten seconds, until the four event requests are present.
        for (JSONObject request : RecordedRequests.await(activity, 4)) {
            System.out.println("recorded: " + request.getString("eventName") + " " + request.getString("eventValue"));
        }
    }
}
