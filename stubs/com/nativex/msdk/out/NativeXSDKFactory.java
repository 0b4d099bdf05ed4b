/* Stand-in for the NativeX SDK (ad network, not served): hands out the one shared SDK. */
package com.nativex.msdk.out;

import com.nativex.msdk.NativeXSDK;

public class NativeXSDKFactory {

	private static final NativeXSDK SDK = new NativeXSDK();

	public static NativeXSDK getNativeXSDK() {
		return SDK;
	}
}
