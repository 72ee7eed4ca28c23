package com.tencent.ysdk.module.user;

/** Stand-in for YSDK's login record (sign-in service, not rebuilt). */
public class UserLoginRet {
	public int flag = -1;
	public String msg;
	public int platform;
	public String open_id;
	public String pf;
	public String pf_key;
	public String accessToken;
	public String payToken;

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}
}
