/*
 * Plays the Fyber host by hand against the NativeX adapter and prints every log line to standard
 * output. It builds the configuration that the host would pass, reads the adapter's name and
 * version from its annotation, and starts the adapter. It then asks the rewarded video part
 * whether a video is available and shows one. Each step that may post work to the main thread is
 * followed by idling the main looper, so callbacks run before the next step.
 */
package com.fyber.mediation.nativex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the Fyber SDK's part: loads the NativeX adapter, starts it and plays a rewarded video.
 * Run with: mvn -q test -Dtest=FyberHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class FyberHostExample {

	@Test
	public void run() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShadowLog.stream = System.out;
		Map<String, Object> configuration = new HashMap<String, Object>();
		// The app id is dash-separated: the adapter test expects "123", "abc" and "com.x.y" to
		// reach the SDK as id, key and package.
		configuration.put(NativeXAdapter.APP_ID, "123-abc-com.x.y");
		// Unit and reward are split the same way, so the show uses unit 12345 and reward r1.
		configuration.put(NativeXAdapter.REWARDED_VIDEO_PLACEMENT, "12345-r1");

		NativeXAdapter adapter = new NativeXAdapter();
		adapter.userId = "user-7";
		AdapterDefinition definition = NativeXAdapter.class.getAnnotation(AdapterDefinition.class);
		System.out.println("adapter " + definition.name() + " " + definition.version());
		System.out.println("started: " + adapter.startAdapter(activity, configuration));
		shadowOf(Looper.getMainLooper()).idle();

		RewardedVideoMediationAdapter<?> video = adapter.getVideoMediationAdapter();
		video.videosAvailable(activity);
		shadowOf(Looper.getMainLooper()).idle();
		video.startVideo(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
