/*
 * One shared instance keeps the activity and params given to init, reads channel and version from
 * those params, and only logs results.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the host SDK: holds the game activity and SDK params, logs what reaches it. */
public class U8SDK {
	private static final U8SDK instance = new U8SDK();
	private Activity context;
	private SDKParams sdkParams;

	public static U8SDK getInstance() {
		return instance;
	}

	public void init(Activity context, SDKParams sdkParams) {
		this.context = context;
		this.sdkParams = sdkParams;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getCurrChannel() {
		return sdkParams.getInt("Channel");
	}

	public String getSDKVersionCode() {
		return sdkParams.getString("SDKVersionCode");
	}

	public void onResult(int code, String msg) {
		Log.d("U8SDK", "onResult:" + code + "," + msg);
	}

	public void onLoginResult(String data) {
		Log.d("U8SDK", "onLoginResult:" + data);
	}

	public void onLogout() {
		Log.d("U8SDK", "onLogout");
	}
}
