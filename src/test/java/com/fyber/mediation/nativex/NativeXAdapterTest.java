/*
 * Checks the NativeX adapter only through the host's interfaces. Each test starts a new adapter
 * through start and reads the outcome from two logs. The SDK writes its own lines under
 * "NativeXSDK", and the host notifications appear under "FyberMediation", each prefixed with the
 * adapter's name. The SDK configuration that start produced is read back from the single instance
 * that NativeXSDKFactory hands out.
 */
package com.fyber.mediation.nativex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.nativex.msdk.out.NativeXSDKFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativeXAdapterTest {

	private Activity activity;
	private NativeXAdapter adapter;

	@Before
	public void loadAdapter() {
		activity = Robolectric.setupActivity(Activity.class);
		adapter = new NativeXAdapter();
	}

	/** Starts the adapter as the Fyber host does, with these values (null leaves one out). */
	private boolean start(String appId, String placement) {
		Map<String, Object> configuration = new HashMap<String, Object>();
		// A null value still puts the key in the map, but MediationAdapter.getConfiguration
		// returns null for it, because isInstance(null) is false.
		configuration.put(NativeXAdapter.APP_ID, appId);
		configuration.put(NativeXAdapter.REWARDED_VIDEO_PLACEMENT, placement);
		return adapter.startAdapter(activity, configuration);
	}

	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> hostWasTold() {
		// RewardedVideoMediationAdapter logs each notification to the host under this tag, as
		// "name: event".
		return logged("FyberMediation");
	}

	@Test
	public void startInitialisesTheSdkWithIdKeyAndPackage() {
		assertTrue(start("123-abc-com.x.y", null));

		Map<String, String> sdk = NativeXSDKFactory.getNativeXSDK().getConfiguration();
		assertEquals("123", sdk.get("appId"));
		assertEquals("abc", sdk.get("appKey"));
		assertEquals("com.x.y", sdk.get("applicationID"));
	}

	@Test
	public void startWithoutPackageLeavesTheSdksOwnApplicationId() {
		assertTrue(start("456-def", null));

		Map<String, String> sdk = NativeXSDKFactory.getNativeXSDK().getConfiguration();
		assertEquals("456", sdk.get("appId"));
		// With only two dash-separated parts no package is given, so the key is absent rather than
		// mapped to null.
		assertFalse(sdk.containsKey("applicationID"));
	}

	@Test
	public void aMissingOrMalformedAppIdDoesNotStart() {
		assertFalse(start(null, "12345-r1"));
		// "12-abc" must fail even though it splits into an id and a key, while "123-abc" and
		// "456-def" start.
		assertFalse(start("12-abc", "12345-r1"));

		assertNull(adapter.getVideoMediationAdapter());
		List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag(NativeXAdapter.TAG);
		// Each failed start writes one line under the adapter's tag, and the second of these is
		// logged as an error.
		assertEquals(2, errors.size());
		assertEquals(Log.ERROR, errors.get(1).type);
	}

	@Test
	public void aRewardedVideoPlaysForTheUser() {
		adapter.userId = "user-7";
		start("123-abc", "12345-r1");
		RewardedVideoMediationAdapter<?> video = adapter.getVideoMediationAdapter();
		// Drops the start's own log lines, so the lists below hold only what availability and the
		// show produced.
		ShadowLog.clear();

		video.videosAvailable(activity);
		video.startVideo(activity);

		// The show completes inside startVideo: the handler logs this line, then calls onAdShow
		// and onAdClose(true, "r1", 1) at once, which the host sees as started, played and close.
		assertEquals(List.of("show unit 12345, reward r1, user user-7"), logged("NativeXSDK"));
		assertEquals(List.of("Nativex: validation Success", "Nativex: video started",
				"Nativex: video played", "Nativex: close engagement"), hostWasTold());
	}

	@Test
	public void withoutAUserIdTheVideoIsShownWithoutOne() {
		start("123-abc", "12345-r1");
		ShadowLog.clear();
		adapter.getVideoMediationAdapter().startVideo(activity);

		assertEquals(List.of("show unit 12345, reward r1"), logged("NativeXSDK"));
	}

	@Test
	public void skipsAndFailuresReachTheHost() {
		start("123-abc", "12345");
		NativeXRewardedVideoAdapter video = (NativeXRewardedVideoAdapter) adapter.getVideoMediationAdapter();
		ShadowLog.clear();

		// Calls the listener as the SDK would. A close without a completed view gives only a close
		// engagement, with no "video played". A show failure gives a video error, and a load
		// failure gives an Error validation.
		video.onAdClose(false, null, 0);
		video.onShowFail("no fill");
		video.onVideoLoadFail();

		assertEquals(List.of("Nativex: close engagement", "Nativex: video error", "Nativex: validation Error"),
				hostWasTold());
	}

	@Test
	public void aMissingOrMalformedPlacementAnswersWithErrors() {
		// Here the placement is null or malformed, the way "12-abc" is for the app id. Start still
		// succeeds, but the video part answers availability and show with errors.
		for (String placement : new String[] { null, "12-r1" }) {
			assertTrue(start("123-abc", placement));
			RewardedVideoMediationAdapter<?> video = adapter.getVideoMediationAdapter();
			video.videosAvailable(activity);
			video.startVideo(activity);
		}

		assertEquals(List.of("Nativex: validation Error", "Nativex: video error",
				"Nativex: validation Error", "Nativex: video error"), hostWasTold());
	}
}
