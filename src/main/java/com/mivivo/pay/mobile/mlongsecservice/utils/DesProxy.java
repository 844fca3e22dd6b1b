/*
 * Encrypts text with DES in ECB mode with PKCS5 padding and returns Base64 without line breaks. If
 * anything fails it logs the error and returns null.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密, 用于卡密等敏感信息
 */
public final class DesProxy {

	/**
	 * DES/ECB/PKCS5Padding 加密, 密钥取key的前8个字节, 结果为Base64
	 * 
	 * @return 密文, 加密失败返回null
	 */
	public static String encrypt(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")),
					Base64.NO_WRAP);
		} catch (Exception e) {
			Logger.log("DesProxy", "encrypt()", e.toString());
			return null;
		}
	}
}
