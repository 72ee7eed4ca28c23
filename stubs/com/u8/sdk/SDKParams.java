package com.u8.sdk;

import java.util.HashMap;

/** Stand-in for the host SDK's SDKParams: the channel's settings by name. */
public class SDKParams extends HashMap<String, String> {
	public String getString(String key) {
		return get(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(get(key));
	}
}
