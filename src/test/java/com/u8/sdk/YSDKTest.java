/*
 * Checks the plug-in under Robolectric through the messages the host stub logs under the U8SDK tag
 * and the requests the loopback server records. Each test starts from a new server, activity, host
 * and YSDKUser. The YSDK stub decides the outcomes: QQ login finishes at once, WeChat login only
 * when WXEntryActivity is built, a launch intent with wakeup_flag counts as a wake-up, and
 * recharge answers unpaid.
 */
package com.u8.sdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.tencent.tmgp.gsdld.wxapi.WXEntryActivity;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;
import java.util.Vector;

import server.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class YSDKTest {
	private LoopbackServer server;
	private Activity activity;
	private YSDKUser user;

	@Before
	public void setUp() throws Exception {
		server = new LoopbackServer();
		start(new Intent());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Replaces the activity, host params and YSDKUser, so a wake-up test gets a fresh start with
	 * its own launch intent.
	 */
	private void start(Intent launch) {
		activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
		YSDKExample.host(activity, server);
		user = new YSDKUser(activity);
	}

	private void wakeUp(int flag) {
		// "WX" names the account the launch came with, and the flag is the wake-up code under
		// test.
		start(new Intent().putExtra("wakeup_flag", flag).putExtra("platform", "WX"));
	}

	private void login(int item) {
		user.login();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Gives the last U8SDK message starting with the prefix, or null if none; the reduce keeps the
	 * later of each pair.
	 */
	private static String lastLog(String prefix) {
		return ShadowLog.getLogsForTag("U8SDK").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith(prefix)).reduce(null, (first, second) -> second);
	}

	@Test
	public void qqLoginReachesHost() {
		login(0);
		// QQ login should send JSON with a non-blank openid and with platform 1 as its last key.
		assertTrue(lastLog("onLoginResult:").matches(".*\"openid\":\"\\S+\"pfkey.*\"platform\":1}"));
	}

	@Test
	public void weChatLoginCompletesAtWXEntryActivity() {
		login(1);
		// Right after choosing WeChat nothing has reached the host; the result arrives only once
		// WXEntryActivity is created.
		assertNull(lastLog("onLoginResult:"));
		Robolectric.buildActivity(WXEntryActivity.class).setup();
		assertTrue(lastLog("onLoginResult:").contains("\"platform\":2"));
	}

	@Test
	public void failedLoginReachesHostAsCode5() {
		UserLoginRet ret = new UserLoginRet();
		// Flag 1002 and message "cancel" should reach the host as code 5 with "flag;msg".
		ret.flag = 1002;
		ret.msg = "cancel";
		new YSDKCallback().OnLoginNotify(ret);
		assertEquals("onResult:5,1002;cancel", lastLog("onResult:"));
	}

	@Test
	public void logoutAndSwitchLogin() {
		login(0);
		user.logout();
		assertNotNull(lastLog("onLogout"));
		// Clearing the log and the dialogs makes the asserts below see only switchLogin's dialog
		// and result.
		ShadowLog.clear();
		ShadowAlertDialog.reset();
		user.switchLogin();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(lastLog("onLoginResult:").contains("\"platform\":1"));
		// Only switchLogin, not exit, should be reported as supported.
		assertTrue(user.isSupportMethod("switchLogin"));
		assertFalse(user.isSupportMethod("exit"));
	}

	@Test
	public void wakeUpWithOtherAccountAsksWhichToKeep() {
		wakeUp(3303);
		// The negative button picks the launch account, WX; the looper is idled so the click's
		// work has run before the assert.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(lastLog("onLoginResult:").contains("\"platform\":2"));
	}

	@Test
	public void wakeUpFlags() {
		// Wake-up flag 0 should not log the user out, while 3301 should.
		wakeUp(0);
		assertNull(lastLog("onLogout"));
		wakeUp(3301);
		assertNotNull(lastLog("onLogout"));
	}

	@Test
	public void relationTextReachesSendResult() {
		UserRelationRet ret = new UserRelationRet();
		// With persons null the text should end with the "bad" notice; with one person it should
		// carry a nick_name line.
		new YSDKCallback().OnRelationNotify(ret);
		assertTrue(lastLog("flag:").endsWith("relationRet.persons is bad"));
		ret.persons = new Vector<>(List.of(new PersonInfo()));
		ret.persons.get(0).nickName = "nick";
		new YSDKCallback().OnRelationNotify(ret);
		assertTrue(lastLog("flag:").contains("nick_name: nick\n"));
	}

	@Test
	public void crashNotifiesGiveNoExtra() {
		YSDKCallback callback = new YSDKCallback();
		// Both crash callbacks should return null, adding nothing to a crash report.
		assertNull(callback.OnCrashExtDataNotify());
		assertNull(callback.OnCrashExtMessageNotify());
	}

	@Test
	public void paidOrderIsChargedOnGameServer() throws Exception {
		login(0);
		new YSDKPay(activity).pay(new PayParams("o1", 6));
		// here YSDK reports the order paid
		new YSDKCallback().OnPayNotify(new PayRet());
		// The charge request must carry the order and the login's openid, paytoken, pf and pfkey.
		assertTrue(server.requests.poll(10, SECONDS).matches("/charge\\?orderID=o1&openid=.+&paytoken=.+&pf=.+&pfkey=.+"));
		// The charge result comes from a background thread, so the test waits up to about 10 s for
		// code 10.
		for (int i = 0; i < 100 && lastLog("onResult:10") == null; i++) {
			Thread.sleep(100);
		}
		assertEquals("onResult:10,o1", lastLog("onResult:"));
	}

	@Test
	public void payFailures() {
		// Paying before any login makes the stub fail with flag 3100, and the host should see a
		// logout.
		new YSDKPay(activity).pay(new PayParams("o2", 6));
		assertNotNull(lastLog("onLogout"));
		login(0);
		// After login the stub answers unpaid, and the host should see code 11 with "pay failed:".
		new YSDKPay(activity).pay(new PayParams("o3", 6));
		assertTrue(lastLog("onResult:").startsWith("onResult:11,pay failed:"));
	}

	@Test
	public void activationGetCarriesDeviceChannelImsiVersion() throws Exception {
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		// The device and subscriber IDs set here should come back as deviceNo and imsi, next to
		// channel 7 and version 100 from host.
		phone.setDeviceId("86001");
		phone.setSubscriberId("46002");
		ActivationUtils.postActivationImformation(activity);
		assertEquals("/active?deviceNo=86001&channelID=7&imsi=46002&version=100&randomNumber", server.requests.poll(10, SECONDS));
	}

	@Test
	public void newDeviceIdIsMadeOnceAndKept() {
		// A new device ID should be eight or nine digits, and the second call should return the
		// same one.
		String id = ActivationUtils.getInstance().getNewDeviceID(activity);
		assertTrue(id.matches("\\d{8,9}"));
		assertEquals(id, ActivationUtils.getInstance().getNewDeviceID(activity));
	}
}
