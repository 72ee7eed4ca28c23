package com.u8.sdk;

/** Stand-in for the host SDK's pay adapter: what a channel doesn't override does nothing. */
public abstract class U8PayAdapter {
	public void pay(PayParams data) {}
}
