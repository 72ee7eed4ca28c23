package com.tencent.ysdk.module.user;

/** Stand-in for YSDK's person record (sign-in service, not rebuilt). */
public class PersonInfo {
	public String nickName, openId, userId, gender, pictureSmall, pictureMiddle, pictureLarge, province, city, country;
}
