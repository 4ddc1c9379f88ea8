/*
 * Serves as the entry point the AIR runtime uses to obtain the extension's context. Each
 * createContext call returns a new BaiduContext whatever contextType is passed, while initialize
 * and dispose do nothing.
 */
package com.baidu.commonane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class BaiduExtension implements FREExtension {

	private static final String TAG = "com.baidu.commonane.debug" ; 
	
	public FREContext createContext(String contextType) {
		Log.i(TAG, "creating ANE context (baidu uc android) 1.0.5(0917 14:25)...");
		BaiduContext ctx = new BaiduContext();
		if (ctx != null) {
			Log.d(TAG, "succeeded create ANE context");
		}
		return ctx;
	}

	public void dispose() {
	}

	public void initialize() {
	}

}
