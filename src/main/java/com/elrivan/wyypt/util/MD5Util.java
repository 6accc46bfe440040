/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes; a null string ends in
 * IllegalStateException.
 */
package com.elrivan.wyypt.util;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
public class MD5Util {

	/**
	 * 计算字符串（UTF-8）的MD5，返回32位小写十六进制
	 */
	public static String encode(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking handles negative bytes and keeps leading zeros: -1 gives ff, 10 gives
				// 0a.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(
						Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
