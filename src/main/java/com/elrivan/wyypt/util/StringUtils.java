/*
 * Static null-tolerant string checks; each returns false for null except isEmpty, which returns
 * true.
 */
package com.elrivan.wyypt.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 判断字符串是否为空（null或""）
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 判断是否为大陆手机号：1[3-9]开头的11位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// matches needs the whole string: 13812345678 passes, 12812345678 fails.
		return mobiles != null && mobiles.matches("1[3-9][0-9]{9}");
	}

	/**
	 * 判断是否只含数字、英文字母和汉字（空字符串也算合法）
	 */
	public static boolean isDECString(String str) {
		return str != null && str.matches("[0-9A-Za-z\\u4e00-\\u9fa5]*");
	}
}
