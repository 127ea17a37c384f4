/*
 * Triple-DES helpers, all keyed by KEY_BYTES, with PKCS5 padding. The string pair works in ECB
 * mode and wraps the ciphertext in Base64 text; the byte pair works in CBC mode with the fixed
 * IV_BYTES. Output from one mode can only be read back by the matching method of the same mode.
 */
package app.idcard.auth;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesUtil {
	public static final String EMPTY_TEXT = "";
	public static byte[] KEY_BYTES = Base64.decode(EMPTY_TEXT.getBytes(), Base64.DEFAULT);
	/**
	 * CBC encryption and decryption must use this same IV, so changing it makes data already
	 * encrypted in CBC mode unreadable.
	 */
	public static byte[] IV_BYTES = { 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * 解密
	 * @param secretKey
	 * @param con
	 * @return
	 */
	public static String decryptDesString(String secretKey, String con) throws Exception {
		// The input must be Base64 text produced by encryptDesString; a wrong key or damaged data
		// throws from doFinal.
		byte[] desPwd = Base64.decode(con.getBytes("UTF-8"), Base64.DEFAULT);

		DESedeKeySpec keySpec = new DESedeKeySpec(KEY_BYTES);
		SecretKey k = SecretKeyFactory.getInstance("desede")
				.generateSecret(keySpec);
		// ECB encrypts each block on its own, so no IV is needed here.
		Cipher c = Cipher.getInstance("desede/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, k);
		byte[] b = c.doFinal(desPwd);
		String txt = new String(b, "UTF-8");
		return txt;
	}

	/**
	 * 加密
	 * @param secretKey
	 * @param con
	 * @return
	 */
	public static String encryptDesString(String secretKey, String con) throws Exception {
		byte[] desPwd = con.getBytes("UTF-8");
		DESedeKeySpec keySpec = new DESedeKeySpec(KEY_BYTES);
		SecretKey k = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
		Cipher c = Cipher.getInstance("desede/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, k);
		byte[] b = c.doFinal(desPwd);
		// Base64.DEFAULT inserts line breaks into long output, and decryptDesString accepts them.
		String base64Result = new String(Base64.encode(b, Base64.DEFAULT),"utf-8");
		return base64Result;
	}

	/**
	 * CBC 模式解密
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptDesCbc(byte[] text) throws Exception {
		// Throws if the data was not produced by encryptDesCbc with the same key and IV.
		DESedeKeySpec keySpec = new DESedeKeySpec(KEY_BYTES);
		SecretKey k = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
		Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(IV_BYTES));
		return c.doFinal(text);
	}

	public static byte[] encryptDesCbc(byte[] text) throws Exception {
		DESedeKeySpec keySpec = new DESedeKeySpec(KEY_BYTES);
		SecretKey k = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
		Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(IV_BYTES));
		return c.doFinal(text);
	}
}
