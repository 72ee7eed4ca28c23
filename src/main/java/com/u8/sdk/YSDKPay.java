/*
 * Hands each host payment straight to YSDK.pay and ignores the activity.
 */
package com.u8.sdk;

import android.app.Activity;

public class YSDKPay extends U8PayAdapter {

	public YSDKPay(Activity context) {
	}

	@Override
	public void pay(PayParams data) {
		YSDK.pay(data);
	}
}
