package com.u8.sdk;

/** Stand-in for the host SDK's user adapter: what a channel doesn't override does nothing. */
public abstract class U8UserAdapter {
	public void login() {}

	public void switchLogin() {}

	public void logout() {}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
