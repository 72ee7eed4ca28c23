/*
 * Reuses YSDK's WeChat entry activity unchanged under this app's wxapi package.
 */
package com.tencent.tmgp.gsdld.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {

}
