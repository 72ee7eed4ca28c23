package com.tencent.ysdk.module.user;

/** Stand-in for YSDK's user listener (sign-in service, not rebuilt). */
public interface UserListener {
	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(UserRelationRet ret);
}
