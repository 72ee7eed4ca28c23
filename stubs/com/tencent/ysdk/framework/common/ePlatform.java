package com.tencent.ysdk.framework.common;

/** Stand-in for YSDK's platform enum (sign-in service, not rebuilt). */
public enum ePlatform {
	None, QQ, WX;

	public int val() {
		return ordinal();
	}
}
