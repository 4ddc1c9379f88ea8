package com.baidu.commonane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSDK;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BaiduExtensionTest {

	/**
	 * Must equal the extension's own log tag, or logged never matches.
	 */
	private static final String TAG = "com.baidu.commonane.debug";

	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new BaiduExtension().createContext("");
		context.setActivity(activity);
	}

	@After
	public void tearDown() {
		UCGameSDK.defaultSDK().exitSDK();
		UCGameSDK.defaultSDK().setPaymentApproved(false);
	}

	/**
	 * Wraps each string in an FREObject and calls the function under its ActionScript name; an
	 * unknown name fails with NullPointerException at the map lookup.
	 */
	private FREObject call(String name, String... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		return context.getFunctions().get(name).call(context, objects);
	}

	/**
	 * Only for functions that return an object; a real null return fails here with
	 * NullPointerException.
	 */
	private String callString(String name, String... args) throws Exception {
		return call(name, args).getAsString();
	}

	/**
	 * True if any message logged under the tag contains the text anywhere, not only as a whole
	 * message.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag(TAG).stream().anyMatch(item -> item.msg.contains(text));
	}

	/**
	 * Computes the digest apart from BaiduMD5Util, printing it as an unsigned number padded to 32
	 * hex digits, so the expectations don't reuse the code under test.
	 */
	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}

	/**
	 * Installs a connected network of the given type and subtype as the active one, for
	 * getConnectType to classify.
	 */
	private void connect(int type, int subType) {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
	}

	private static String dialogButton(AlertDialog dialog) {
		return dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
	}

	@Test
	public void startBaiduGameCenterLogsInAndSendsTheUserInfo() throws Exception {
		assertNull(call("startBaiduGameCenter"));

		String sid = UCGameSDK.defaultSDK().getSid();
		assertNotNull(sid);
		assertEquals(1, context.getStatusEvents().size());
		assertEquals("loginSuccessWithUserInfo", context.getStatusEvents().get(0)[0]);
		assertEquals("<userinfo><userid>" + sid + "</userid><sid></sid><serverurl></serverurl>"
				+ "<timestamp></timestamp><sign></sign></userinfo>", context.getStatusEvents().get(0)[1]);
	}

	@Test
	public void chargeNeedsANumberAndReportsTheOutcomeInTheListener() throws Exception {
		call("startBaiduGameCenter");
		// "abc" is not a number, so the call returns a real null. Neither this call nor the one
		// missing its amount reaches pay, since the listener's exit message isn't logged yet.
		assertNull(call("charge", "server-1", "abc"));
		call("charge", "server-1");
		assertFalse(logged("用户退出充值界面"));

		assertNull(call("charge", "server-1", "6"));
		assertTrue(logged("用户退出充值界面"));

		UCGameSDK.defaultSDK().setPaymentApproved(true);
		// An approved payment answers 0 with an order, which is logged with the "order:" prefix.
		call("charge", "server-1", "6");
		assertTrue(logged("order:"));

		call("exitSdk");
		call("charge", "server-1", "6");
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitSdkEndsTheSession() throws Exception {
		call("startBaiduGameCenter");
		assertEquals("null", callString("exitSdk"));
		assertNull(UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void launchAppStartsWeChatOnlyWhenInstalled() throws Exception {
		call("launchApp");
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.Launcher");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// A MAIN/LAUNCHER activity under com.tencent.mm makes the package count as present, and
		// the started intent names that component.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		call("launchApp");
		assertEquals(launcher, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
	}

	@Test
	public void deviceAndAppFacts() throws Exception {
		assertEquals(Build.MODEL, callString("getDeviceType"));
		assertEquals(Build.VERSION.RELEASE, callString("getDeviceVersion"));

		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("AA:BB:CC:DD:EE:0F");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// The MAC is answered in lower case, while both digests hash it as set, in upper case.
		assertEquals("aa:bb:cc:dd:ee:0f", callString("getMac"));
		assertEquals(md5("AA:BB:CC:DD:EE:0F"), callString("getDeviceID"));
		// The GUID hashes serial, device id and MAC joined by underscores, e.g.
		// serial_356938035643809_AA:BB:CC:DD:EE:0F.
		assertEquals(md5(BaiduUtil.getSerialNumber() + "_356938035643809_AA:BB:CC:DD:EE:0F"), callString("getGUID"));

		connect(ConnectivityManager.TYPE_WIFI, 0);
		assertEquals("wifi", callString("getConnectType"));
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
		assertEquals("3G", callString("getConnectType"));
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("2G", callString("getConnectType"));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("null", callString("getConnectType"));

		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		// The test expects 1002003 to read as 1.2.3, the code split into millions, thousands and
		// units.
		info.versionCode = 1002003;
		shadowOf(activity.getPackageManager()).installPackage(info);
		assertEquals("1.2.3", callString("getAppVersion"));
		assertEquals(activity.getPackageName(), callString("getAppID"));
		assertEquals(activity.getPackageName(), callString("getBundleID"));
		assertEquals("false", callString("getIsJailBroken"));
	}

	@Test
	public void alertMsgNeedsAllThreeArgumentsOrNone() throws Exception {
		// With one or two arguments the function fails before showing anything and returns "null",
		// as the last test also checks.
		call("alertMsg", "Title");
		call("alertMsg", "Title", "Message");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no arguments a dialog still opens, its title empty.
		call("alertMsg");
		assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		call("alertMsg", "Title", "Message", "Close");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		assertEquals("Close", dialogButton(dialog));
	}

	@Test
	public void updateAppShowsItsButtonOrOk() throws Exception {
		// Without arguments the only button falls back to "OK".
		call("updateApp");
		assertEquals("OK", dialogButton(ShadowAlertDialog.getLatestAlertDialog()));

		call("updateApp", "New version", "Please update", "Update", "https://example.com/app.apk");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New version", shadowOf(dialog).getTitle().toString());
		assertEquals("Update", dialogButton(dialog));
	}

	@Test
	public void anenslogAndTheNoOpsAnswerNull() throws Exception {
		// Only the first argument is logged, and the answer is the string "null".
		assertEquals("null", callString("anenslog", "hello from ActionScript", "ignored"));
		assertTrue(logged("hello from ActionScript"));
		assertFalse(logged("ignored"));

		for (String name : new String[] {"buyIAP", "rateApp", "refreshOrders", "cancleAllLocalNotification",
				"cancleLocalNotification", "notificationEveryday", "notificationOnceAfterSeconds"}) {
			assertEquals(name, "null", callString(name));
		}
		assertEquals("null", callString("alertMsg", "throws on the missing message"));
		// A null context makes getDeviceType fail, and the caught failure again yields the string
		// "null".
		assertEquals("null", context.getFunctions().get("getDeviceType").call(null, new FREObject[0]).getAsString());
	}

	@Test
	public void getGameIdStripsTheGameidPrefix() throws Exception {
		PackageManager manager = activity.getPackageManager();
		PackageInfo info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		// Without renrengameskit_gameid meta-data the answer is "null".
		assertEquals("null", BaiduUtil.getGameID(activity));

		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("renrengameskit_gameid", "gameid_42");
		shadowOf(manager).installPackage(info);
		// "gameid_42" loses its prefix and gives "42"; "gameid_" alone leaves nothing and gives
		// "null".
		assertEquals("42", BaiduUtil.getGameID(activity));

		info.applicationInfo.metaData.putString("renrengameskit_gameid", "gameid_");
		shadowOf(manager).installPackage(info);
		assertEquals("null", BaiduUtil.getGameID(activity));
	}
}
