/*
 * Links the NativeX rewarded-video handler to Fyber's rewarded-video mediation. The constructor
 * splits the placement string into a unit id and a reward id. On the activity's UI thread it then
 * creates the handler, registers this object as its listener and starts a load. After that,
 * Fyber's calls drive the handler, and the handler's callbacks become validation events and
 * playback notices for the parent class.
 */
package com.fyber.mediation.nativex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.nativex.msdk.out.MVRewardVideoHandler;
import com.nativex.msdk.out.RewardVideoListener;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeXRewardedVideoAdapter extends RewardedVideoMediationAdapter<NativeXAdapter> implements RewardVideoListener {
	private String _placementName;
	private static final String TAG = "NativeXRewardedVideoAdapter";
	/**
	 * Captured at construction; the handler and every later UI-thread post use this activity.
	 */
	private final Activity mActivity;
	public String userId;
	private MVRewardVideoHandler mMvRewardVideoHandler;
	private String mRewardUnitId;
	private String mRewardId;

	public NativeXRewardedVideoAdapter(NativeXAdapter mediationAdapter, Activity activity, Map<String,	Object> configuration, String userId) {
		super(mediationAdapter);

		// Save Activity and userId ref
		mActivity = activity;
		this.userId = userId;

		// Get placement name from configuration
		_placementName = MediationAdapter.getConfiguration(configuration, NativeXAdapter.REWARDED_VIDEO_PLACEMENT, String.class);

		if(StringUtils.nullOrEmpty(_placementName)){
			FyberLogger.w(TAG, "You need to provide the parameter: 'FYBNativeXRewardedVideoID. NativeX rewarded video will not be available");
		} else {
			// Split placement into unit id and reward id
			parsePlacementParams(_placementName);
			// Without a unit id no handler is created. videosAvailable then answers Error and
			// startVideo notifies a video error.
			if(mActivity !=null &&  !TextUtils.isEmpty(mRewardUnitId)){
				initRewardVideoHandler();
			}else{
				Log.e("", "activity  is  null or UnitId is null");
			}

		}
	}

	void parsePlacementParams(String placementName){
		if(!TextUtils.isEmpty(placementName)){
			try {
				// The pattern is three or more digits, then optionally a hyphen and letters or
				// digits. "1234-coins" gives unit "1234" and reward "coins", while "1234" sets
				// only the unit and leaves mRewardId null.
				String pattern = "^[0-9]{3,}(|-[a-zA-Z0-9]+)$";
				Pattern r = Pattern.compile(pattern);
				Matcher m = r.matcher(placementName);
				if (!m.matches()) {
					Log.e("", "The unit server parameter is error ");
				} else {
					String[] params = placementName.split("-");
					if(params!=null && params.length > 0){
						mRewardUnitId = params[0];
						if(params.length>1){
							mRewardId = params[1];
						}
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	
	void initRewardVideoHandler(){
		
		 mActivity.runOnUiThread(new Runnable() {
			    public void run() {
			    	 // The handler field is set only inside this posted runnable, so until it
			    	 // runs, videosAvailable and startVideo see null.
			    	 mMvRewardVideoHandler = new MVRewardVideoHandler(mActivity, mRewardUnitId);
			 		 mMvRewardVideoHandler.setRewardVideoListener(NativeXRewardedVideoAdapter.this);
			 		 mMvRewardVideoHandler.load();
			    }
			});
	}

	@Override
	public void videosAvailable(Context context) {
		// With a handler, the answer arrives later through onVideoLoadSuccess or onVideoLoadFail;
		// with a unit id but no handler yet, nothing is sent.
		if(mMvRewardVideoHandler!=null){
		   mMvRewardVideoHandler.load();
		}else if(TextUtils.isEmpty(mRewardUnitId)){
			super.sendValidationEvent(TPNVideoValidationResult.Error);
		}
	}

	@Override
	public void startVideo(Activity activity) {
		// Shows the video only when the handler reports it ready. Otherwise a video error is
		// notified.
		if (mMvRewardVideoHandler != null && mMvRewardVideoHandler.isReady()){
			 
			 // Posts on the activity captured at construction, not on the one passed in.
			 mActivity.runOnUiThread(new Runnable() {	
				 @Override
				    public void run() {
					 // An empty userId picks the show overload without a user; mRewardId is null
					 // when the placement had no second part.
					 if(TextUtils.isEmpty(userId)){
						 mMvRewardVideoHandler.show(mRewardId);
					 }else{
						 mMvRewardVideoHandler.show(mRewardId,userId);
					 }
			    }
			});
		}else{
			super.notifyVideoError();
		}
	}

	@Override
	public void startPrecaching() {
		FyberLogger.i(TAG, "startPrecaching()");
	}

	@Override
	public void onVideoLoadSuccess() {
		super.sendValidationEvent(TPNVideoValidationResult.Success);
	}

	@Override
	public void onVideoLoadFail() {
		super.sendValidationEvent(TPNVideoValidationResult.Error);
	}

	@Override
	public void onShowFail(String errorMsg) {
		super.notifyVideoError();
	}

	@Override
	public void onAdShow() {
		super.notifyVideoStarted();
	}

	@Override
	public void onAdClose(boolean isCompleteView,String rewardName,float rewardAmount) {
		// Only a completed view marks the video as played; the close engagement is sent either
		// way.
		if(isCompleteView){
			super.setVideoPlayed();
		}
		super.notifyCloseEngagement();
	}
	
	@Override
	public void onVideoAdClicked(String unitId) {
		
	}
}
