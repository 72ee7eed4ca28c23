/*
 * Adapts U8SDK's user interface to YSDK: construction initialises YSDK with U8SDK's parameters,
 * and login, switchLogin and logout forward to YSDK.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class YSDKUser extends U8UserAdapter {

    private String[] supportedMethods = new String[]{ "login", "switchLogin", "logout"};

    public YSDKUser(Activity context){
        //ysdk 初始化
        YSDK.initSDK(U8SDK.getInstance().getSDKParams());
    }
	@Override
	public void login() {
		YSDK.login();
		Log.i("U8SDK", "U8SDK login >>>>");
	}

    @Override
    public void switchLogin() {
        YSDK.switchLogin();
        Log.i("U8SDK", "U8SDK switchLogin >>>>");
    }

    @Override
	public void logout() {
		YSDK.logout();
		Log.i("U8SDK", "U8SDK logout >>>>");
	}


	@Override
	public boolean isSupportMethod(String methodName) {
		// True only for the three names in supportedMethods, so callers can skip unsupported user
		// operations.
		return Arrays.contain(supportedMethods, methodName);
	}

}
