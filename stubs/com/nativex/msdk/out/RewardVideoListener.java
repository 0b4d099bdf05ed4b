/* Stand-in for the NativeX SDK (ad network, not served): the rewarded video callbacks. */
package com.nativex.msdk.out;

public interface RewardVideoListener {
	void onVideoLoadSuccess();

	void onVideoLoadFail();

	void onShowFail(String errorMsg);

	void onAdShow();

	void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

	void onVideoAdClicked(String unitId);
}
