/*
 * Stand-in for the NativeX SDK (ad network, not served): the SDK's configuration, with only the
 * members that the adapter calls. init keeps the map it is given and logs it under "NativeXSDK".
 */
package com.nativex.msdk;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NativeXSDK {

	public static final String TAG = "NativeXSDK";
	public static final String APP_ID = "appId";
	public static final String APP_KEY = "appKey";

	private Map<String, String> configuration;

	public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(APP_ID, appId);
		map.put(APP_KEY, appKey);
		return map;
	}

	public void init(Map<String, String> map, Application application) {
		configuration = map;
		Log.i(TAG, "init " + map + " in " + application.getPackageName());
	}

	/** The map given to init, or null before it. */
	public Map<String, String> getConfiguration() {
		return configuration;
	}
}
