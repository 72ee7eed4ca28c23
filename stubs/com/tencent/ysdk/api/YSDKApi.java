package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.UUID;

/**
 * Stand-in for Tencent YSDK's API (sign-in and billing service, not rebuilt). A launch intent with
 * the extras "wakeup_flag" and "platform" is a wake-up. Recharge answers unpaid.
 */
public class YSDKApi {
	private static UserListener userListener;
	private static UserLoginRet record;
	private static Intent launchIntent;
	private static boolean wxPending;

	public static void onCreate(Activity activity) {
		record = new UserLoginRet();
		wxPending = false;
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	/**
	 * This stub drops the listener, so no crash callback ever comes; YSDK keeps it to ask for
	 * crash extras.
	 */
	public static void setBuglyListener(BuglyListener listener) {
	}

	public static void handleIntent(Intent intent) {
		if (wxPending) {
			wxPending = false;
			loginOn(ePlatform.WX);
		} else if (intent != null && intent.hasExtra("wakeup_flag")) {
			launchIntent = intent;
			WakeupRet ret = new WakeupRet();
			ret.flag = intent.getIntExtra("wakeup_flag", 0);
			userListener.OnWakeupNotify(ret);
		}
	}

	public static void login(ePlatform platform) {
		if (platform == ePlatform.WX) {
			wxPending = true; // WeChat answers at WXEntryActivity
		} else {
			loginOn(platform);
		}
	}

	private static void loginOn(ePlatform platform) {
		record = new UserLoginRet();
		record.flag = 0;
		record.platform = platform.val();
		record.open_id = UUID.randomUUID().toString();
		record.pf = "desktop_m_" + platform;
		record.pf_key = record.accessToken = record.payToken = UUID.randomUUID().toString();
		userListener.OnLoginNotify(record);
	}

	public static boolean switchUser(boolean switchToLaunchUser) {
		if (switchToLaunchUser) {
			loginOn(ePlatform.valueOf(launchIntent.getStringExtra("platform")));
		}
		return true;
	}

	public static void logout() {
		record = new UserLoginRet();
	}

	public static int getLoginRecord(UserLoginRet ret) {
		ret.flag = record.flag;
		ret.platform = record.platform;
		ret.open_id = record.open_id;
		ret.pf = record.pf;
		ret.pf_key = record.pf_key;
		ret.accessToken = record.accessToken;
		ret.payToken = record.payToken;
		return ret.platform;
	}

	/**
	 * This stub answers at once on the calling thread, with no pay screen, and never reports a
	 * payment; YSDK shows its payment UI first.
	 */
	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
			String ysdkExt, PayListener listener) {
		PayRet ret = new PayRet();
		if (record.flag != 0) {
			ret.ret = 1;
			ret.flag = 3100;
			ret.msg = "not logged in";
		} else {
			ret.payState = 2;
			ret.msg = "unpaid";
		}
		listener.OnPayNotify(ret);
	}
}
