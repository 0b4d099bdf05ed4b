/*
 * Stand-in for the Fyber mediation SDK (not served): the host's base class of a mediation
 * adapter, with only the members that the adapters call or override.
 */
package com.fyber.mediation;

import android.app.Activity;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;

import java.util.Map;
import java.util.Set;

public abstract class MediationAdapter {

	/** The user id that the host was given; set by the host's side, null when none. */
	public String userId;

	public abstract boolean startAdapter(Activity activity, Map<String, Object> configuration);

	public abstract String getName();

	public abstract String getVersion();

	public abstract RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter();

	public abstract InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter();

	public abstract BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter();

	protected abstract Set<?> getListeners();

	public static <T> T getConfiguration(Map<String, Object> configuration, String key, Class<T> type) {
		Object value = configuration == null ? null : configuration.get(key);
		return type.isInstance(value) ? type.cast(value) : null;
	}

	public String getUserId() {
		return userId;
	}
}
