/*
 * Receives YSDK login, wakeup, relation, crash and payment callbacks and turns them into U8SDK
 * results or YSDK helper calls. A successful login goes to YSDK.letUserLogin, and every other
 * login flag reports code 5. A successful payment triggers YSDK.chargeWhenPaySuccess; a failed one
 * reports code 11 or forces a logout.
 */
package com.u8.sdk;

import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class YSDKCallback implements UserListener, BuglyListener, PayListener {
	// 登陆回调
	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		Log.d("U8SDK", "login notify:" + ret.flag);
		// The listed failure flags and default behave the same, so flag 1002 with msg m reports
		// code 5 with "1002;m".
		switch (ret.flag) {
			case 0: {
				// 登陆成功
				Log.d("U8SDK", "登陆成功");
				YSDK.letUserLogin();
				break;
			}

			// 登录失败
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1005:

			case 2000:
			case 2001:
			case 2002:
			case 2003:
			case 2004:
			case 3100:
			case 3101:

				Log.e("U8SDK", "登录失败ret;;;;;flag==" + ret.flag);
				U8SDK.getInstance().onResult(5, ret.flag + ";" + ret.msg);
				break;

			default:
				U8SDK.getInstance().onResult(5, ret.flag + ";" + ret.msg);
		}
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		// Returning null adds no extra data to crash reports; the next method does the same for
		// message text.
		return null;
	}

	@Override
	public String OnCrashExtMessageNotify() {
		return null;
	}

	// 关系链拉取回调
	// 关系链拉取成功结果，测试用
	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {
		String result = "";
		result = result + "flag:" + relationRet.flag + "\n";
		result = result + "msg:" + relationRet.msg + "\n";
		result = result + "platform:" + relationRet.platform + "\n";

		// Only the first person is described; a null or empty list appends the "bad" marker
		// instead.
		if (relationRet.persons != null && relationRet.persons.size() > 0) {
			PersonInfo personInfo = relationRet.persons.firstElement();

			String nickName = "nick_name: " + personInfo.nickName + "\n";
			String openId = "open_id: " + personInfo.openId + "\n";
			String userId = "userId: " + personInfo.userId + "\n";
			String gender = "gender: " + personInfo.gender + "\n";
			String pictureSmall = "picture_small: " + personInfo.pictureSmall + "\n";
			String pictureMiddle = "picture_middle: " + personInfo.pictureMiddle + "\n";
			String pictureLarge = "picture_large: " + personInfo.pictureLarge + "\n";
			String provice = "provice: " + personInfo.province + "\n";
			String city = "city: " + personInfo.city + "\n";
			String country = "country: " + personInfo.country + "\n";

			result = result + ("UserInfoResponse json: \n" + nickName + openId + userId + gender + pictureSmall
					+ pictureMiddle + pictureLarge + provice + city + country);

		} else {
			result = result + "relationRet.persons is bad";

		}

		YSDK.sendResult(result);

	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {

		// Flags 0 and 3302 wait for later callbacks, 3303 shows the different-account prompt, and
		// 3301 or any other flag logs out.
		switch (ret.flag) {
			case 0:
			case 3302: {
				// 不做任何处理，等待接口回调
				break;
			}
			case 3301: {
				// 用户在应用宝已经登出，游戏必须执行登出操作
				U8SDK.getInstance().onLogout();

				break;
			}
			case 3303: {
				// 用户已经登录了另外的游戏帐号，需要弹框提示
				YSDK.showDiffLogin();
				break;
			}

			default: {

				U8SDK.getInstance().onLogout();
			}
				break;
		}

	}

	// 充值回调
	@Override
	public void OnPayNotify(PayRet ret) {
		// ret.ret decides which field matters: on 0 payState is checked, otherwise the error flag.
		if (ret.ret == 0) {
			switch (ret.payState) {
				case 0:
					// 支付成功，业务处理
					Log.e("U8SDK", "pay success. now to req charge to u8server");

                    YSDK.chargeWhenPaySuccess();

					break;
				// Only payState 2 reports failure; other states are ignored.
				case 2:
					// 支付异常，msg字段会有错误信息返回
                    U8SDK.getInstance().onResult(11, "pay failed:"+ret.msg);
					break;
                default:
                    break;
			}
		} else {
			switch (ret.flag) {
				// Flag 4001 is dropped without a result, 3100 logs out, and any other flag reports
				// code 11 with the ret text.
				case 4001:
					break;
				case 3100:
					U8SDK.getInstance().onLogout();
					break;
				case 4002:
                    U8SDK.getInstance().onResult(11,"支付失败，参数错误" + ret.toString());
					break;
				default:
                    U8SDK.getInstance().onResult(11, "支付异常" + ret.toString());
					break;
			}
		}
	}
}
