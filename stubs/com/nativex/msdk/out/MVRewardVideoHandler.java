/*
 * Stand-in for the NativeX SDK (ad network, not served): a rewarded video of one unit. A load
 * succeeds once the shared SDK has an app id and key; a show plays the whole video at once and
 * logs what it showed under "NativeXSDK".
 */
package com.nativex.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.nativex.msdk.NativeXSDK;

import java.util.Map;

public class MVRewardVideoHandler {

	private final String unitId;
	private RewardVideoListener listener;
	private boolean ready;

	public MVRewardVideoHandler(Activity activity, String unitId) {
		this.unitId = unitId;
	}

	public void setRewardVideoListener(RewardVideoListener listener) {
		this.listener = listener;
	}

	public void load() {
		Map<String, String> configuration = NativeXSDKFactory.getNativeXSDK().getConfiguration();
		ready = configuration != null && !TextUtils.isEmpty(configuration.get(NativeXSDK.APP_ID))
				&& !TextUtils.isEmpty(configuration.get(NativeXSDK.APP_KEY));
		if (ready) {
			listener.onVideoLoadSuccess();
		} else {
			listener.onVideoLoadFail();
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show(String rewardId) {
		show(rewardId, null);
	}

	public void show(String rewardId, String userId) {
		if (!ready) {
			listener.onShowFail("no video loaded for unit " + unitId);
			return;
		}
		ready = false;
		Log.i(NativeXSDK.TAG, "show unit " + unitId + ", reward " + rewardId
				+ (userId == null ? "" : ", user " + userId));
		listener.onAdShow();
		listener.onAdClose(true, rewardId, 1);
	}
}
