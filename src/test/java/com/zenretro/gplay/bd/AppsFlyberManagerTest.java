/*
 * Drives AppsFlyberManager as the game's scripts do. It checks what reaches the AppsFlyer SDK by
 * reading the requests that the SDK records in its offline cache, through RecordedRequests.
 * playWith sets the device's Android ID, calls Init, makes each of the four tracking calls and
 * indexes the recorded requests by event name. The static UnityPlayerActivity.Debug flag decides
 * whether alerts appear, so startGame resets it and each test sets it before playing.
 */
package com.zenretro.gplay.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyberManagerTest {

    private UnityPlayerActivity activity;

    @Before
    public void startGame() {
        // The SDK is a singleton that outlives a test: no Android ID handed on yet, and none that
        // the SDK collects itself, so a request carries only the one that Init hands on.
        AppsFlyerLib.getInstance().setAndroidIdData(null);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        UnityPlayerActivity.Debug = false;
    }

    /** Starts attribution on a device with that Android ID, then tracks each of the game's events. */
    private Map<String, JSONObject> playWith(String androidId) throws Exception {
        // Robolectric's secure settings hold the value that the tests expect the manager to pass
        // on as the Android ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        AppsFlyberManager manager = AppsFlyberManager.Instance();
        manager.Init(activity, true);
        manager.TrackEventCreateUser("player-42");
        manager.TrackEventLogin();
        manager.TrackEventPurchase(4.99f);
        manager.TrackEventCompleteGuide();
        Map<String, JSONObject> byName = new HashMap<String, JSONObject>();
        // Waits for four requests, one for each tracking call. Keying by name turns a duplicate
        // event into a map size below four, which the assertion below catches.
        for (JSONObject request : RecordedRequests.await(activity, 4)) {
            byName.put(request.getString("eventName"), request);
        }
        assertEquals(4, byName.size());
        return byName;
    }

    @Test
    public void initStartsTheSdkWithTheDevKeyAndHandsOnTheAndroidId() throws Exception {
        UnityPlayerActivity.Debug = true;
        JSONObject purchase = playWith("a1b2c3d4e5f60718").get("af_purchase");

        // The key that Init starts the SDK with is expected in each request.
        assertEquals("YOUR_APPSFLYER_DEV_KEY", purchase.getString("appsflyerKey"));
        assertEquals("a1b2c3d4e5f60718", purchase.getString("android_id"));
        // With a non-empty ID, the Android ID alert is the first dialog shown, before any tracking
        // alert.
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        assertEquals("AndroidID:a1b2c3d4e5f60718", shadowOf(first).getMessage());
    }

    @Test
    public void anEmptyAndroidIdIsNotHandedOnAndShowsNoAlert() throws Exception {
        UnityPlayerActivity.Debug = true;
        JSONObject purchase = playWith("").get("af_purchase");

        assertFalse(purchase.has("android_id"));
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        // With an empty ID there is no ID alert, so the first dialog comes from
        // TrackEventCreateUser.
        assertEquals("TrackEventCreateUser:player-42", shadowOf(first).getMessage());
    }

    @Test
    public void eachEventIsRecordedWithItsValuesAndNoAlertOutsideDebug() throws Exception {
        Map<String, JSONObject> events = playWith("a1b2c3d4e5f60718");

        // 4.99f widened to double is about 4.98999977, so the revenue is compared with a tolerance
        // of 0.001.
        assertEquals(4.99, value(events, "af_purchase").getDouble("af_revenue"), 0.001);
        // The user id given to TrackEventCreateUser is expected under the key "Device".
        assertEquals("player-42", value(events, "af_complete_registration").getString("Device"));
        assertTrue(value(events, "af_login").getString("time")
                .matches("\\d{4}-\\d{2}-\\d{2}  ([01]\\d|2[0-3]):\\d{2}:\\d{2}"));
        assertEquals("Complete", value(events, "af_tutorial_completion").getString("process"));
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
    }

    private static JSONObject value(Map<String, JSONObject> events, String name) throws Exception {
        // eventValue is itself JSON text inside the request, so it is parsed a second time.
        return new JSONObject(events.get(name).getString("eventValue"));
    }
}
