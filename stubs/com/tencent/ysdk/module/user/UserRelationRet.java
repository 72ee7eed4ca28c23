package com.tencent.ysdk.module.user;

import java.util.Vector;

/** Stand-in for YSDK's relation result (sign-in service, not rebuilt). */
public class UserRelationRet {
	public int flag;
	public String msg;
	public int platform;
	public Vector<PersonInfo> persons;
}
