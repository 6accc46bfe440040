/*
 * Signs order content with an RSA private key given as Base64 PKCS#8 text, using SHA1withRSA over
 * the UTF-8 bytes.
 */
package com.elrivan.wyypt.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名工具类
 */
public class SignUtils {

	/**
	 * 用PKCS#8私钥（Base64）对内容做SHA1withRSA签名
	 * 
	 * @return Base64签名（不换行），失败（如没有私钥）时返回""
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
