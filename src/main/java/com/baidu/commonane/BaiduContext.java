/*
 * Builds the table of named native functions that the ActionScript side of this AIR native
 * extension can call, mapping each name to a handler object. Most handlers are anonymous
 * BaiduFunction subclasses, so BaiduFunction.call runs their invoke, catches what it throws and
 * turns a null result into the string "null". CommonLogin and CommonPay are registered as they
 * are. Device and app queries delegate to BaiduUtil static helpers and wrap the returned string in
 * an FREObject, and several names map to handlers that only return null.
 */
package com.baidu.commonane;

import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Context handed to the runtime by BaiduExtension.createContext; it keeps no state beyond the log
 * tag.
 */
public class BaiduContext extends FREContext {
	
	private static final String TAG = "com.baidu.commonane.debug" ; 
	
	@Override
	public void dispose() {
		// Nothing is released here because the class holds no resources of its own.
		Log.i(TAG, "Baidu Context dispose");
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new handler instances is built on every call, so handlers are not shared
		// between calls.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("startBaiduGameCenter", new CommonLogin());
		// Returning null here still gives ActionScript a value, because BaiduFunction.call
		// replaces null with the string "null".
		functionMap.put("buyIAP", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("charge", new CommonPay());
		functionMap.put("exitSdk", new BaiduFunction() {	
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Throwable {
				Log.i(TAG, "call exitSdk start");
				UCGameSDK.defaultSDK().exitSDK();
				Log.i(TAG, "call exitSdk over");
				return null;
			}
		});
		functionMap.put("launchApp", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				// BaiduUtil.launchApp is given the application context, not the activity.
				BaiduUtil.launchApp(ctx.getActivity().getApplicationContext());
				return null;
			}
		});
		functionMap.put("getDeviceType", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				// None of the BaiduUtil getters used below returns null, because each falls back
				// to the string "null". The Activity-based ones also give "null" when getActivity
				// returns null.
				return FREObject.newObject(BaiduUtil.getDeviceType());
			}
		});
		functionMap.put("getDeviceVersion", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getDeviceVersion());
			}
		});
		functionMap.put("getDeviceID", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getDeviceID(ctx.getActivity()));
			}
		});
		functionMap.put("getGUID", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getUUID(ctx.getActivity()));
			}
		});
		functionMap.put("getMac", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getMac(ctx.getActivity()));
			}
		});
		functionMap.put("getConnectType", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getConnectInfo(ctx.getActivity()));
			}
		});
		functionMap.put("getIsJailBroken", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.isJailBroken());
			}
		});
		functionMap.put("getAppVersion", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getAppVersion(ctx.getActivity()));
			}
		});
		functionMap.put("getAppID", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return FREObject.newObject(BaiduUtil.getAppID(ctx.getActivity()));
			}
		});
		functionMap.put("getBundleID", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				// This reuses getAppID, so getBundleID and getAppID return the same package name.
				return FREObject.newObject(BaiduUtil.getAppID(ctx.getActivity()));
			}
		});
		functionMap.put("alertMsg", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				String title = "";
				String msg = "";
				String button = "  OK  ";
				// The arguments are positional: title, message, button label. With no arguments,
				// an empty dialog with the default label is shown. With one or two arguments,
				// reading a missing index throws, BaiduFunction.call logs it, and no dialog
				// appears.
				if(args!=null && args.length > 0){
					FREObject obj;
					obj = args[0];
					Log.i(TAG, obj.getAsString());
					title=obj.getAsString();
					
					obj = args[1];
					Log.i(TAG, obj.getAsString());
					msg=obj.getAsString();
					
					obj = args[2];
					Log.i(TAG, obj.getAsString());
					button = obj.getAsString();
				}
				BaiduUtil.showAlter(ctx.getActivity(), title, msg, button);
				return null;
			}
		});
		functionMap.put("anenslog", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				// Only the first argument is logged and any others are ignored.
				if(args!=null && args.length > 0){
					FREObject obj;
					obj = args[0];
					Log.i(TAG, obj.getAsString());
				}
				return null;
			}
		});
		// This handler and the notification, refresh and cancel handlers below do nothing, and
		// callers receive the string "null".
		functionMap.put("rateApp", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("updateApp", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				String title = "" ;
				String msg = "" ;
				String cancel = "OK" ;
				String url = "" ;
				// The positional arguments are title, message, button label and the URL opened on
				// click. The same rule as alertMsg holds: either pass none or pass all four.
				if(args!=null && args.length > 0){
					FREObject obj;
					obj = args[0];
					Log.i(TAG, obj.getAsString());
					title=obj.getAsString();
					
					obj = args[1];
					Log.i(TAG, obj.getAsString());
					msg=obj.getAsString();
					
					obj = args[2];
					Log.i(TAG, obj.getAsString());
					cancel=obj.getAsString();
					
					obj = args[3];
					Log.i(TAG, obj.getAsString());
					url=obj.getAsString();
				}
				BaiduUtil.updateApp(ctx.getActivity(), title, msg, cancel, url);
				return null;
			}
		});
		functionMap.put("cancleAllLocalNotification", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("cancleLocalNotification", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("notificationEveryday", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("notificationOnceAfterSeconds", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("notificationOnceAfterSeconds", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		functionMap.put("refreshOrders", new BaiduFunction() {
			@Override
			public FREObject invoke(FREContext ctx, FREObject[] args) throws Exception {
				return null;
			}
		});
		// Keys are plain string names, so a repeated name keeps only the handler put last.
		return functionMap;
	}
}
