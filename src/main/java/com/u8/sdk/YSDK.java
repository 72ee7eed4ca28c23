/*
 * Connects the host's U8SDK to YSDK. initSDK must run first, because it keeps the charge URL and
 * the one YSDKCallback that YSDK reports logins and recharges to. letUserLogin reads YSDK's stored
 * login record and sends its ids and tokens to the host as JSON. pay keeps the order in a static
 * field so that chargeWhenPaySuccess can later send it to the game server with the current pay
 * token, reporting code 10 or 11.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts YSDK with one YSDKCallback, logs in on QQ or WeChat, and pays through YSDK, charging the
 * paid order on the game's server.
 */
public class YSDK {
	/**
	 * Registered as user, crash and pay listener, and null until initSDK runs.
	 */
	private static YSDKCallback callback;
	private static String chargeURL;
	/**
	 * Only the latest order is kept, so a second pay made before chargeWhenPaySuccess runs
	 * replaces it.
	 */
	private static PayParams order;

	public static void initSDK(SDKParams params) {
		Activity activity = U8SDK.getInstance().getContext();
		chargeURL = params.getString("ChargeURL");
		callback = new YSDKCallback();
		YSDKApi.onCreate(activity);
		YSDKApi.setUserListener(callback);
		YSDKApi.setBuglyListener(callback);
		// 应用宝拉起游戏时，唤醒信息在启动的intent里
		YSDKApi.handleIntent(activity.getIntent());
	}

	public static void login() {
		// Item 0 is QQ and any other item is WeChat; the login result comes back through the user
		// listener, not from this call.
		new AlertDialog.Builder(U8SDK.getInstance().getContext()).setTitle("选择登录方式")
				.setItems(new String[]{"QQ登录", "微信登录"},
						(dialog, which) -> YSDKApi.login(which == 0 ? ePlatform.QQ : ePlatform.WX))
				.show();
	}

	/**
	 * Clears the YSDK session so the dialog starts a fresh login; unlike logout, this does not
	 * tell the host.
	 */
	public static void switchLogin() {
		YSDKApi.logout();
		login();
	}

	public static void logout() {
		YSDKApi.logout();
		U8SDK.getInstance().onLogout();
	}

	private static UserLoginRet loginRecord() {
		// YSDKApi fills the passed record in place, and its return value is ignored.
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		return ret;
	}

	public static void letUserLogin() {
		UserLoginRet ret = loginRecord();
		try {
			// The tests expect platform 1 for QQ and 2 for WeChat; org.json drops any key whose
			// value is null rather than writing null.
			U8SDK.getInstance().onLoginResult(new JSONObject().put("openid", ret.open_id)
					.put("token", ret.getAccessToken()).put("pf", ret.pf).put("pfkey", ret.pf_key)
					.put("platform", ret.platform).toString());
		} catch (JSONException e) {
			// On failure the host gets no login result.
			e.printStackTrace();
		}
	}

	public static void showDiffLogin() {
		// The positive button keeps the account already signed in here; the negative one switches
		// to the account the game was launched with.
		new AlertDialog.Builder(U8SDK.getInstance().getContext()).setTitle("拉起游戏的账号与本地账号不一致")
				.setPositiveButton("本地账号", (dialog, which) -> YSDKApi.switchUser(false))
				.setNegativeButton("拉起账号", (dialog, which) -> YSDKApi.switchUser(true))
				.show();
	}

	/**
	 * Only logs under the U8SDK tag; nothing reaches the host.
	 */
	public static void sendResult(String result) {
		Log.d("U8SDK", result);
	}

	public static void pay(PayParams data) {
		order = data;
		// Arguments are zone "1", the price as a decimal string (price 6 gives "6"), an amount the
		// player can't change, no resource data, and the order ID as the extra.
		YSDKApi.recharge("1", "" + data.getPrice(), false, null, data.getOrderID(), callback);
	}

	public static void chargeWhenPaySuccess() {
		// Copied to a local so the thread keeps this order even if pay runs again meanwhile.
		final PayParams paid = order;
		UserLoginRet ret = loginRecord();
		// For order o1 this gives ChargeURL?orderID=o1&openid=…&paytoken=…&pf=…&pfkey=….
		final String url = chargeURL + "?orderID=" + paid.getOrderID() + "&openid=" + ret.open_id
				+ "&paytoken=" + ret.getPayToken() + "&pf=" + ret.pf + "&pfkey=" + ret.pf_key;
		// Android forbids network calls on the main thread, so the host's onResult is called from
		// this worker thread.
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				// getResponseCode sends the GET and waits; the connect and the read may each take
				// up to 10 s before a timeout exception.
				int code = conn.getResponseCode();
				conn.disconnect();
				// Any status other than 200, even another 2xx, counts as failure.
				if (code != 200) {
					throw new IOException("HTTP " + code);
				}
				U8SDK.getInstance().onResult(10, paid.getOrderID());
			} catch (Exception e) {
				// Any exception, including a timeout, is reported as code 11 with its text.
				U8SDK.getInstance().onResult(11, "charge failed:" + e);
			}
		}).start();
	}
}
