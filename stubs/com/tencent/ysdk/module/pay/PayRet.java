package com.tencent.ysdk.module.pay;

/** Stand-in for YSDK's pay result (billing service, not rebuilt). */
public class PayRet {
	public int ret, flag, payState;
	public String msg;
}
