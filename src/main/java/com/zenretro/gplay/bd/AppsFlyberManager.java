/*
 * Wraps the AppsFlyer library in a single, lazily created instance. Init stores the launch
 * activity, starts tracking and passes the device's Android ID to the library. Every Track method
 * then sends its event through that stored activity, so Init must run first. Each helper builds a
 * small parameter map, sends it under one of the standard event names and shows the call as a
 * dialog while UnityPlayerActivity.Debug is set.
 */
package com.zenretro.gplay.bd;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyberManager
{
    private static AppsFlyberManager _Instance = null;
    public static String AF_COMPLETE_REGISTRATION = AFInAppEventType.COMPLETE_REGISTRATION;
    public static String AF_TUTORIAL_COMPLETION = AFInAppEventType.TUTORIAL_COMPLETION;
    public static String AF_PURCHASE = AFInAppEventType.PURCHASE;
    public static String AF_LOGIN = AFInAppEventType.LOGIN;

    public Activity LaunchAcivity;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AppsFlyberManager Instance()
    {
        if (_Instance == null) {
            _Instance = new AppsFlyberManager();
        }
        return _Instance;
    }

    public void Init(Activity activity, boolean supportPermission) {

        LaunchAcivity = activity;

        AppsFlyerLib.getInstance().startTracking(LaunchAcivity.getApplication(), "YOUR_APPSFLYER_DEV_KEY");

        String AndroidID = Settings.Secure.getString(LaunchAcivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An empty Android ID is not sent to the library, and no dialog is shown for it.
        if (!AndroidID.equals("")) {
            AppsFlyerLib.getInstance().setAndroidIdData(AndroidID);
            alert("AndroidID:" + AndroidID);
        }
    }

    public void TrackEvent (String eventName, Map<String, Object> eventValues) {
        // Uses LaunchAcivity as the context, which is null until Init has run.
        AppsFlyerLib.getInstance().trackEvent(LaunchAcivity, eventName, eventValues);
    }

    public void TrackEventCreateUser(String userId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The userId argument is sent under the "Device" key.
        eventValue.put("Device", userId);
        this.TrackEvent(AF_COMPLETE_REGISTRATION, eventValue);
        alert("TrackEventCreateUser:" + userId);
    }
    public void TrackEventLogin() {
        Map<String, Object> eventValue = new HashMap<String, Object>();

        // The pattern uses the 24-hour "HH", and two spaces between the date and the time. It
        // formats in the device's default time zone.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        eventValue.put("time", timeFormat.format(new Date()));

        this.TrackEvent(AF_LOGIN, eventValue);
        alert("TrackEventLogin");
    }

    public void TrackEventPurchase(float revenue) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The float is boxed into a Float under the library's revenue key; for example, 4.99f is
        // sent as that value and shown as "TrackEventPurchase:4.99".
        eventValue.put(AFInAppEventParameterName.REVENUE, revenue);
        this.TrackEvent(AF_PURCHASE, eventValue);
        alert("TrackEventPurchase:"+ revenue);
    }

    public void TrackEventCompleteGuide() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("process", "Complete");
        this.TrackEvent(AF_TUTORIAL_COMPLETION, eventValue);
        alert("TrackEventCompleteGuide");
    }

    void alert(String message) {
        // Dialogs appear only while UnityPlayerActivity.Debug is true, and they are built on
        // LaunchAcivity.
        if (UnityPlayerActivity.Debug) {
            AlertDialog.Builder bld = new AlertDialog.Builder(LaunchAcivity);
            bld.setMessage(message);
            bld.setNeutralButton("OK", null);
            bld.create().show();
        }
    }

}
