// Stand-in for the UC game SDK (sign-in and billing, not rebuilt here). Callbacks run on the
// caller's thread. Sign-in: login answers -10 before initSDK, else 0 with a new session id.
// Billing: pay answers -10 before initSDK, else unpaid (-500) unless a test has called
// setPaymentApproved(true), then 0 with an order made from the PaymentInfo.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK INSTANCE = new UCGameSDK();

	private UCOrientation orientation;
	private boolean initialised;
	private String sid;
	private boolean paymentApproved;

	public static UCGameSDK defaultSDK() {
		return INSTANCE;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gameParams,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		initialised = true;
		listener.callback(0, "init succeeded");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!initialised) {
			listener.callback(-10, "SDK not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login succeeded");
	}

	public String getSid() {
		return sid;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) {
		Log.i(TAG, "float button at " + x + "," + y + (visible ? " shown" : " hidden"));
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!initialised) {
			listener.callback(-10, null);
		} else if (paymentApproved) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), payment.getAmount(), 0, "stand-in"));
		} else {
			listener.callback(-500, null);
		}
	}

	/** Test-only switch of the billing stand-in: whether a payment goes through. */
	public void setPaymentApproved(boolean paymentApproved) {
		this.paymentApproved = paymentApproved;
	}

	public void exitSDK() {
		initialised = false;
		sid = null;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
