/*
 * Starts a UC game SDK payment from a native-extension call: the first argument becomes the
 * order's custom info, and the second must parse as an integer or no payment starts. The call
 * returns before the outcome is known. The result arrives later in a listener bound to the same
 * context, which logs it and shows a toast when the SDK is uninitialized.
 */
package com.baidu.commonane;

import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CommonPay implements FREFunction {
	private static final String TAG = "com.baidu.commonane.debug";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.i(TAG, "Common charge start");
		// With null or empty arguments nothing is paid and null is returned.
		if (args != null && args.length > 0) {
			FREObject object = args[0];
			try {

				Log.i(TAG, object.getAsString());
				String customInfo = args[0].getAsString();
				FREObject propertyObject = args[1];
				Log.i(TAG, propertyObject.getAsString());
				// the second argument must be a number, otherwise no payment is started
				Integer.parseInt(propertyObject.getAsString());
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setCustomInfo(customInfo);
				int serverId = 1900;		//这里填写游戏服务器ID
				pInfo.setServerId(serverId);
				pInfo.setAmount(0);		//参数是float型
				try {
					// A null-listener exception is only printed, and "Common charge over" is still
					// logged.
					UCGameSDK.defaultSDK().pay(
							context.getActivity().getApplicationContext(),
							pInfo, new Listener(context).payResultListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}

				Log.i(TAG, "Common charge over");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Always null, so the outcome only reaches the log or a toast.
		return null;
	}

	private static class Listener {
		private FREContext context;

		public Listener(FREContext context) {
			this.context = context;
		}

		/**
		 * The callback reads context through the enclosing Listener when it fires, so it sees the
		 * constructor's value.
		 */
		private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
			@Override
			public void callback(int code, OrderInfo orderInfo) {

				// Each code is tested separately, and any other code is only logged.
				Log.d(TAG, "UCGameSDK login result: code=" + code
						+ ", orderInfo=" + orderInfo);
				// -10: SDK not initialized
				if (code == -10) {
					Log.i(TAG, "没有初始化就进行登录调用，需要游戏调用SDK初始化方法");
					Toast.makeText(context.getActivity(), "充值失败", Toast.LENGTH_SHORT)
							.show();
				}
				// 0: success
				if (code == 0 && orderInfo !=null) {
					String orderId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					Log.i(TAG, "order:" + orderId + "," + orderAmount + ","
							+ payWay + "," + payWayName);
				}
				// -500: user left the payment screen
				if (code == -500) {
					Log.i(TAG, "用户退出充值界面");
				}
			}
		};
	}

}
