/*
 * Turns a string into its 32-character MD5 hex digest through one static call with no shared
 * state.
 */
package com.baidu.commonane;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for the device ids: getDeviceID hashes the MAC, getUUID serial_IMEI_MAC.
 */
public class BaiduMD5Util {
	
	/**
	 * The lowercase hexadecimal MD5 digest of the string's UTF-8 bytes. A null string throws, and
	 * BaiduUtil's catch turns that into "null".
	 */
	public static String getMD5(String str) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// %02x formats a Byte as unsigned and zero-padded, so -1 gives "ff" and 10 gives "0a":
			// two characters per byte.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
