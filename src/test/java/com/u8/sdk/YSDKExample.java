/*
 * Runs the plug-in once under Robolectric against a loopback server: it sets up the host, logs in
 * on WeChat, pays, logs out and posts activation, printing the U8SDK log and the first request the
 * server records.
 */
package com.u8.sdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.tmgp.gsdld.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import server.LoopbackServer;

/** Plays the host SDK for the plug-in: mvn -B test -Dtest=YSDKExample */
@RunWith(RobolectricTestRunner.class)
public class YSDKExample {

	// the host's SDK params, with the servers on loopback
	static void host(Activity activity, LoopbackServer server) {
		SDKParams params = new SDKParams();
		// The activation request carries these as channelID and version, as YSDKTest checks.
		params.put("Channel", "7");
		params.put("SDKVersionCode", "100");
		params.put("ChargeURL", server.url("/charge"));
		U8SDK.getInstance().init(activity, params);
		// ActivationUtils takes its target from this static field, so it must be set before
		// postActivationImformation runs.
		ActivationUtils.URL = server.url("/active");
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		LoopbackServer server = new LoopbackServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		host(activity, server);
		YSDKUser user = new YSDKUser(activity);

		user.login();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 微信登录
		// The WeChat login completes only when this activity is created, as YSDKTest asserts.
		Robolectric.buildActivity(WXEntryActivity.class).setup(); // WeChat answers

		new YSDKPay(activity).pay(new PayParams("order-1", 6));
		user.logout();

		ActivationUtils.postActivationImformation(activity);
		// poll waits up to 10 s and gives null if no request came.
		System.out.println("server got: " + server.requests.poll(10, SECONDS));
		server.stop();
	}
}
