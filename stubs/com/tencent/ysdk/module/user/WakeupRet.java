package com.tencent.ysdk.module.user;

/** Stand-in for YSDK's wake-up result (sign-in service, not rebuilt). */
public class WakeupRet {
	public int flag;
}
