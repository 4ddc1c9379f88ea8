/*
 * Base class for the extension's handlers. call wraps the abstract invoke so that nothing it
 * throws reaches the runtime, and a null result is replaced by the string "null".
 */
package com.baidu.commonane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public abstract class BaiduFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		FREObject result = null;
        // With a null context invoke is skipped entirely, and the caller gets the "null" string.
        if (ctx !=null) {
            try {
                result = invoke(ctx, args);
            } catch (Throwable t) {
                // Any Throwable is swallowed here, including Errors, and the result stays null.
                Log.e("Unhandled exception", t.toString());             
            }
        }   
        // Only if creating the fallback string fails with FREWrongThreadException does call return
        // a real null.
        if (null == result) {
        	try {
				result = FREObject.newObject("null");
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			} 
        }
        return result;
	}

	/**
	 * Subclasses may return null or throw, because call handles both.
	 */
	public abstract FREObject invoke(FREContext ctx, FREObject[] args) throws Throwable;
}
