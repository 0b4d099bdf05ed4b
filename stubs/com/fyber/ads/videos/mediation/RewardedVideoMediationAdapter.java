/*
 * Stand-in for the Fyber mediation SDK (not served): the host's base class of a rewarded video
 * adapter. What the host is told is logged, one line each, under the tag "FyberMediation".
 */
package com.fyber.ads.videos.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.FyberLogger;

public abstract class RewardedVideoMediationAdapter<V extends MediationAdapter> {

	public static final String TAG = "FyberMediation";

	protected final V mAdapter;

	public RewardedVideoMediationAdapter(V adapter) {
		mAdapter = adapter;
	}

	public abstract void videosAvailable(Context context);

	public abstract void startVideo(Activity activity);

	public abstract void startPrecaching();

	protected void sendValidationEvent(TPNVideoValidationResult result) {
		tell("validation " + result);
	}

	protected void notifyVideoStarted() {
		tell("video started");
	}

	protected void notifyVideoError() {
		tell("video error");
	}

	protected void setVideoPlayed() {
		tell("video played");
	}

	protected void notifyCloseEngagement() {
		tell("close engagement");
	}

	private void tell(String event) {
		FyberLogger.i(TAG, mAdapter.getName() + ": " + event);
	}
}
