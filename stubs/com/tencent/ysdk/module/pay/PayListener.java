package com.tencent.ysdk.module.pay;

/** Stand-in for YSDK's pay listener (billing service, not rebuilt). */
public interface PayListener {
	void OnPayNotify(PayRet ret);
}
