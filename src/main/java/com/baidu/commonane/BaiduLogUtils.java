/*
 * Writes an exception to Android's error log: its toString as the message, the exception itself
 * for the stack trace.
 */
package com.baidu.commonane;

import android.util.Log;

/**
 * Logs the exceptions that BaiduUtil's helpers catch, under the extension's debug tag.
 */
public class BaiduLogUtils {
	
	private static final String TAG = "com.baidu.commonane.debug" ;
	
	public static void e(Exception exception) {
		Log.e(TAG, exception.toString(), exception);
	}
}
