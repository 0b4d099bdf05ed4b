/*
 * Connects the NativeX SDK to Fyber mediation, offering rewarded video only; the interstitial and
 * banner getters return null. startAdapter reads a combined app string from the configuration, and
 * parseAppId splits it into app id, app key and optional package name. After the checks pass, the
 * SDK init is posted to the UI thread and a NativeXRewardedVideoAdapter is built with the same
 * configuration. initNativeXSDK reads the parsed fields, so parsing has to come before the init is
 * posted.
 */
package com.fyber.mediation.nativex;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.nativex.msdk.NativeXSDK;
import com.nativex.msdk.out.NativeXSDKFactory;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@AdapterDefinition(apiVersion = 5, name = "Nativex", sdkFeatures = { "banners", "blended" }, version = "8.1.22-r1")
public class NativeXAdapter extends MediationAdapter {

	public static final String TAG = "NativeXFyberAdapter";
	public static final String ADAPTER_NAME = "Nativex";

	// Constants
	public static final String APP_ID = "FYBNativeXAppID";
	public static final String APP_KEY = "FYBNativeXAppKEY";
	public static final String REWARDED_VIDEO_PLACEMENT = "FYBNativeXRewardedVideoID";
	public static final String USER_ID = "userId";

	private WeakReference<Activity> _activity;

	private String _appId;
	private String _appKey;
	private NativeXRewardedVideoAdapter rewardedVideoAdapter;
	private String _packageName;

	boolean _isInitialized = false;

	@Override
	public boolean startAdapter(final Activity activity,
			Map<String, Object> configuration) {
		boolean result = false;

		try {

			// Get AppId from configuration
			String appidString = getConfiguration(configuration, APP_ID,
					String.class);
			parseAppId(appidString);

			// Save activity reference
			_activity = new WeakReference<Activity>(activity);
			// Reset on every start. Nothing sets this flag to true.
			_isInitialized = false;

			// The checks run in order, so a missing id is reported before a missing key; any
			// failure leaves result false and creates no rewarded adapter.
			if (StringUtils.nullOrEmpty(_appId)) {
				FyberLogger
						.e(TAG,
								"You need to provide the parameter: 'FYBNativeXAppID . NativeX Adapter won’t start");
			} else if (StringUtils.nullOrEmpty(_appKey)) {
				FyberLogger
						.e(TAG,
								"You need to provide the parameter: 'FYBNativeXAppKEY . NativeX Adapter won’t start");

			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				FyberLogger.e(TAG,
						"NativeX is not supported for devices lower than API 11");

			} else {
				
				// The init is posted to the UI thread while the adapter below is built straight
				// away, so the rewarded adapter can exist before the SDK init has run.
				activity.runOnUiThread(new Runnable() {
				    public void run() {
				    	initNativeXSDK();	
				    }
				});
				
				
				rewardedVideoAdapter = new NativeXRewardedVideoAdapter(this, activity, configuration,getUserId());

				// Reached only with an app id and key present, API level 11 or higher, and no
				// exception thrown.
				result = true;
			}
		} catch (Exception e) {
			FyberLogger.e(TAG, "Caught unhandled exception", e);
		}

		return result;
	}

	private void initNativeXSDK() {
		
		NativeXSDK sdk = NativeXSDKFactory.getNativeXSDK();
		if(!TextUtils.isEmpty(_appId) && !TextUtils.isEmpty(_appKey)){
			// A package name taken from the third part of the app string is written over the map's
			// applicationID entry.
			Map<String,String> map = sdk.getMVConfigurationMap(_appId, _appKey);
			if(!TextUtils.isEmpty(_packageName)){
				map.put("applicationID", _packageName);
			}
			sdk.init(map, _activity.get().getApplication());
		}else{
			FyberLogger.e(TAG, "APPID OR APPKEY IS NULL");
		}
	
	}

	public String getName() {
		return ADAPTER_NAME;
	}

	public String getVersion() {
		return "8.1.22-r1";
	}

	public RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter() {
		return rewardedVideoAdapter;
	}

	public InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter() {
		return null;
	}

	public BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter() {
		return null;
	}

	protected Set<?> getListeners() {
		return null;
	}

	private void parseAppId(String appid_params){
		if(!TextUtils.isEmpty(appid_params)){
			try {
				// The pattern is three or more digits, a hyphen, three or more letters or digits,
				// then optionally a hyphen and letters, digits or dots. The third part cannot hold
				// a hyphen, so split gives at most three pieces: "12345-abc99-com.example.game"
				// yields id "12345", key "abc99" and package "com.example.game".
				String pattern = "^[0-9]{3,}-[a-zA-Z0-9]{3,}(|-[a-zA-Z0-9\\.]+)$";
				Pattern r = Pattern.compile(pattern);
				Matcher m = r.matcher(appid_params);
				// A mismatch assigns nothing, so the fields keep their earlier values; on a first
				// start they stay null and startAdapter logs the missing id.
				if (!m.matches()) {
					Log.e("", "The server parameter is error ");
				} else {
					String[] params = appid_params.split("-");
					if(params!=null && params.length > 0){
						_appId = params[0];
						if(params.length>1){
							_appKey = params[1];
							if(params.length>2){
								_packageName = params[2];
							}
						}
					}
				}
			} catch (Exception e) {
				FyberLogger.e(TAG, "String params parse failed");
			}
		}
	}
	
	
}
