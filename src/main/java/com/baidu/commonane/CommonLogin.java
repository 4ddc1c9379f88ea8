/*
 * Starts the UC game SDK login flow when ActionScript calls it. call sets fixed IDs and landscape
 * orientation and starts initSDK. If the init callback gets code 0, it opens the SDK login view.
 * If the login callback gets code 0, it sends the session id to ActionScript as an XML status
 * event and then creates and shows the SDK floating button on the UI thread. call returns null
 * right away, so every outcome arrives later through the callbacks.
 */
package com.baidu.commonane;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * This implements FREFunction directly, so its null return is not converted to the "null" string
 * the way BaiduFunction handlers are.
 */
public class CommonLogin implements FREFunction {

	private static final String TAG = "com.baidu.commonane.debug" ;
	
	public CommonLogin(){}

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i(TAG, "Common Login start");
		
		// 接入商ID
		int cpId = 26483;
		
		// 游戏ID
		int gameId = 508482;
		
		// 游戏的服务器ID
		int serverId = 1900;

		// 是否开启调试模式
		boolean debugMode = false;

		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpId);
			gpi.setGameId(gameId);
			gpi.setServerId(serverId);
			// The orientation is applied before initSDK is started.
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			// Initialisation is asynchronous. Its outcome arrives in initResultListener, which
			// holds this call's FREContext.
			UCGameSDK.defaultSDK().initSDK(context.getActivity().getApplicationContext() , UCLogLevel.DEBUG, debugMode, gpi,
					new Listener(context).initResultListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Holds the FREContext so that callbacks can reach the activity and dispatch events. The
	 * listener fields are created before the constructor assigns context, but they only read it
	 * when a callback runs, by which time it is set.
	 */
	private static class Listener {
		private FREContext context ;
		public Listener(FREContext context){
			this.context = context ;
		}
		// 初始化结果
		private UCCallbackListener<String> initResultListener = new UCCallbackListener<String>() {

			@Override
			public void callback(int code, String msg) {
				Log.d(TAG, "UCGameSDK init result: code=" + code
						+ ", msg=" + msg);
				switch (code) {
					case 0 :
						Log.i(TAG, "initSDK OK");
						Log.i(TAG, "show login view");
						try {
							// A fresh Listener wrapping the same context supplies the login
							// callback.
							UCGameSDK.defaultSDK().login(context.getActivity().getApplicationContext() , new Listener(context).loginResultListener);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.i(TAG, "show login view over");
						break;
					// Every non-zero init code is only logged, so ActionScript receives no event
					// when initialisation fails.
					case -100 :
						Log.i(TAG, "initSDK failed");
						break;
					case -600:
						Log.i(TAG, "initSDK failed");
						break;
					default :
						Log.i(TAG, "initSDK failed");
						break;
				}		
			}
		};

		// 登录结果
		private UCCallbackListener<String> loginResultListener = new UCCallbackListener<String>() {

			@Override
			public void callback(int code, String msg) {
				Log.d(TAG, "UCGameSDK login result: code=" + code
						+ ", msg=" + msg);
				switch(code){
					case 0:
						// The session id goes into the userid element, and the other elements stay
						// empty. For example, sid "abc" gives
						// "<userinfo><userid>abc</userid><sid></sid><serverurl></serverurl><timestamp></timestamp><sign></sign></userinfo>".
						String sid = UCGameSDK.defaultSDK().getSid();
						Log.i(TAG, "login OK,sid="+sid);
						// 拼接为一个XML
						StringBuilder sb = new StringBuilder();
						sb.append("<userinfo>");
						sb.append("<userid>").append(sid).append("</userid>");
						sb.append("<sid></sid>");
						sb.append("<serverurl></serverurl>");
						sb.append("<timestamp></timestamp>");
						sb.append("<sign></sign>");
						sb.append("</userinfo>");
						String retXML = sb.toString();
						Log.i(TAG, "userinfo xml:"+retXML);
						// The XML travels as the level string of the status event, with
						// "loginSuccessWithUserInfo" as the code.
						context.dispatchStatusEventAsync("loginSuccessWithUserInfo", retXML);
						// 创建并显示悬浮按钮
						context.getActivity().runOnUiThread(new Runnable(){

							@Override
							public void run() {
								try {
									// The button is created before it is shown. An exception from
									// either step is printed, and the login event has already been
									// sent.
									UCGameSDK.defaultSDK().createFloatButton(context.getActivity(),
											new UCCallbackListener<String>() {

												@Override
												public void callback(int statusCode, String data) {
													Log.i(TAG, "create float buttuon,statusCode == " + statusCode + "  data == " + data);
												}
									});
									
								//显示悬浮按钮
								UCGameSDK.defaultSDK().showFloatButton(context.getActivity(), 100, 50, true);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}            	
						});
						break;
					// These codes are only logged, and any other non-zero code does nothing.
					case -600:
						Log.i(TAG, "login error,用户已退出");
						break;
					case -10: // sdk未初始化
						Log.i(TAG, "login error,sdk未初始化");
						break;					
				}		
			}
		};
	}
}
