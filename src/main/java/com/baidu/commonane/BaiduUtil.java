/*
 * Static helpers that read device, network and package facts from Android system services, and
 * that show simple alert dialogs. Each getter taking an Activity follows one pattern. A null
 * activity or an exception the method catches leaves the result unset, and a null or empty result
 * becomes the literal string "null", so callers always get a non-null string. getUUID joins
 * getSerialNumber, getIMEI and the Wi-Fi MAC address before hashing, while getDeviceID hashes the
 * MAC alone. No method keeps state between calls.
 */
package com.baidu.commonane;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class BaiduUtil {
	
	private static final String TAG = "com.baidu.commonane.debug" ;
	private static final boolean isANE = true ;
	
	private static final int NETWORK_TYPE_EVDO_0 = 5;
	private static final int NETWORK_TYPE_EVDO_A = 6;
	private static final int NETWORK_TYPE_HSDPA = 8;
	private static final int NETWORK_TYPE_HSUPA = 9;
	private static final int NETWORK_TYPE_HSPA = 10;
	
	/**
	 * Only UMTS, EVDO rev 0, EVDO rev A, HSDPA, HSUPA and HSPA map to "3G". For example,
	 * NETWORK_TYPE_HSDPA gives "3G", and NETWORK_TYPE_EDGE or any other code gives "2G".
	 */
	private static String solveType(int subType)
	{
		String type = "2G";
		
		if(subType==TelephonyManager.NETWORK_TYPE_UMTS
				||subType==TelephonyManager.NETWORK_TYPE_EVDO_0
				||subType==TelephonyManager.NETWORK_TYPE_EVDO_A
				||subType==TelephonyManager.NETWORK_TYPE_HSDPA
				||subType==TelephonyManager.NETWORK_TYPE_HSUPA
				||subType==TelephonyManager.NETWORK_TYPE_HSPA)
			type = "3G";
		else
			type = "2G";
		
		return type;
	}
	
	public static String getConnectInfo(final Activity activity) {
		
		String retValue = null;
		
		if(null == activity)
		{
			Log.w(TAG,  "getConnectInfo activity is null");
		}
		else
		{
			try{
				ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	            if(null != conMan) {
					NetworkInfo info = conMan.getActiveNetworkInfo();
					// No active network, or one that is not connected, leaves retValue null, so
					// the result is "null".
					if(info != null && info.isConnected()) {
						// Any connected type other than Wi-Fi is classified by its subtype through
						// solveType.
						if(info.getType() == ConnectivityManager.TYPE_WIFI) {
							retValue = "wifi";
						} else
						{
							int subType = info.getSubtype();	
							retValue = solveType(subType);
						}
					}
				}
			}catch(Exception e){
				BaiduLogUtils.e(e);
			}
		}
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getDeviceType() {
		String dt = Build.MODEL;
		
		if(dt == null || dt.length() <= 0) {
			dt = "null";
		}
		return dt;
	}
	
	/**
	 * Currently identical to getDeviceType.
	 */
	public static String getDetailDeviceType() {
		return getDeviceType();
	}
	
	public static String getDeviceVersion() {
		String dv = Build.VERSION.RELEASE;

		if(dv == null || dv.length() <= 0) {
			dv = "null";
		}
		return dv;
	}
	
	/**
	 * These three return fixed strings and read nothing from the device.
	 */
	public static String getAppType() {
		return "android";
	}
	
	public static String isJailBroken() {
		return "false";
	}
	
	public static String getSDKVersion() {
		return "1.1.6";
	}
	
	public static String getUUID(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getUUID activity is null");
		}
		else
		{
			try{
				// Both helpers return "null" rather than null on failure, so the joined id still
				// has three parts.
				String serialno = getSerialNumber();
				String imei = getIMEI(activity); 
				WifiManager wifi = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
				if(null != wifi)
				{
					WifiInfo info = wifi.getConnectionInfo();
					if(null != info)
					{
						String macaddress = info.getMacAddress();
						// Example: serial "abc", no IMEI and MAC "aa:bb:cc:dd:ee:ff" give
						// "abc_null_aa:bb:cc:dd:ee:ff", which is then hashed. A null MAC is
						// concatenated as "null".
						String terminalId = serialno + "_" + imei + "_" + macaddress;
						retValue = BaiduMD5Util.getMD5(terminalId);
					}
				}
			}catch(Exception e){
				BaiduLogUtils.e(e);
			}
		}
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getDeviceID(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getUUID activity is null");
		}
		else
		{
			try{
				WifiManager wifi = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
				if(null != wifi)
				{
					WifiInfo info = wifi.getConnectionInfo();
					if(null != info)
					{
						String macaddress = info.getMacAddress();
						// Unlike getUUID, only the MAC address feeds the hash here, so two calls
						// on the same Wi-Fi hardware give the same id.
						retValue = BaiduMD5Util.getMD5(macaddress);
					}
				}
			}catch(Exception e){
				BaiduLogUtils.e(e);
			}
		}
		
		if(retValue == null || retValue.length() <= 0)
		{
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getMac(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getMac activity is null");
		}
		else
		{
			try{
				WifiManager wifi = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
				if(null != wifi)
				{
					WifiInfo info = wifi.getConnectionInfo();
					if(null != info)
					{
						String macaddress = info.getMacAddress();
						if(null != macaddress && macaddress.length() > 0)
							retValue = macaddress.toLowerCase(Locale.ENGLISH);
					}
				}
			}catch(Exception e){
				BaiduLogUtils.e(e);
			}
		}
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getSerialNumber() {
		String serial = null;
		
		try{
			// SystemProperties is read through reflection because it is not part of the public
			// SDK.
			Class<?> c = Class.forName("android.os.SystemProperties");
			if(null != c)
			{
				Method get = c.getMethod("get", String.class);
				if(null != get)
				{
					// get is a static method, so the receiver passed to invoke is ignored. The
					// value read is the system property "ro.serialno".
					serial = (String)get.invoke(c, "ro.serialno");
				}
			}
		}catch(Exception e){
			BaiduLogUtils.e(e);
		}
		
		if(serial == null || serial.length() <= 0) {
			serial = "null";
		}
		
		return serial;
	}
	
	public static String getIMEI(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getIMEI activity is null");
		}
		else
		{
			try{
				// A missing telephony service or a failure from getDeviceId, such as a permission
				// error, ends in "null".
				TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
				if(null != tm)
					retValue = tm.getDeviceId();
			}catch(Exception e){
				BaiduLogUtils.e(e);
			}
		}
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getAppID(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getAppID activity is null");
		}
		else
		{
			PackageManager manager = activity.getPackageManager();
			try 
			{
				String pn = activity.getPackageName();
				if(null != manager && null != pn){
					// Looking up the app's own package normally succeeds, so the result is simply
					// its package name. Only NameNotFoundException is caught here.
					PackageInfo info = manager.getPackageInfo(pn,0);
					if(info != null){
						retValue = info.packageName;
					}
				}
			} 
			catch (PackageManager.NameNotFoundException exception) {
				BaiduLogUtils.e(exception);
			}
		} 
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getAppVersion(final Activity activity) {
		String retValue = null;
		
		if (null == activity)
		{
			Log.i(TAG, "getAppVersion activity is null");
		}
		else
		{
			PackageManager manager = activity.getPackageManager();
			try 
			{
				String pn = activity.getPackageName();
				if(null != manager && null != pn){
					PackageInfo info = manager.getPackageInfo(pn,0);
					if(info != null){
						int versionCode = info.versionCode;
						// versionCode is split into three groups of three decimal digits. For
						// example, 1002003 gives 1002003/1000000%1000 = 1, 1002003/1000%1000 = 2
						// and 1002003%1000 = 3, so the result is "1.2.3". Leading zeros within a
						// group are dropped.
						retValue = (versionCode / 1000000 % 1000) + "." + (versionCode / 1000 % 1000) + "." + (versionCode % 1000);
					}
				}
			} 
			catch (PackageManager.NameNotFoundException exception) {
				BaiduLogUtils.e(exception);
			}
		}
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static String getGameID(final Activity activity) {
		String retValue = null;
	
		if (null == activity)
		{
			Log.i(TAG, "getGameID activity is null");
		}
		else
		{
			PackageManager manager = activity.getPackageManager();
			try 
			{
				String pn = activity.getPackageName();
				if(null != manager && null != pn){
					ApplicationInfo info = manager.getApplicationInfo(
							pn, PackageManager.GET_META_DATA);
					if(info != null){
						Bundle bundle = info.metaData;
						if(null != bundle){
							String _gameid = bundle.getString("renrengameskit_gameid");	
							// The metadata value must start with "gameid_"; anything else yields
							// "null".
							if(_gameid != null && _gameid.length() > 0 && _gameid.startsWith("gameid_"))
							{
								// Seven characters is the length of "gameid_", so "gameid_42"
								// gives "42".
								retValue = _gameid.substring(7);
							}
						}
					}
				}
			} 
			catch (PackageManager.NameNotFoundException exception) {
				BaiduLogUtils.e(exception);
			}
		} 
		
		if(retValue == null || retValue.length() <= 0) {
			retValue = "null";
		}
		
		return retValue;
	}
	
	public static void launchApp(Context context)
	{
		try {
			Log.i(TAG, "start launchApp");
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage("com.tencent.mm");
			if (intent != null) {
				context.startActivity(intent);
				Log.i(TAG, "launchApp over");
			} else {
				Log.i(TAG, "launchApp fail ,com.tencent.mm not found");
			}
		} catch (Exception e) {
			// Failures are only logged, and nothing is reported back to the caller.
			Log.i(TAG, "error:" + e.getMessage());
		}
	}
	
	public static void updateApp(final Context context, String title, String msg, String cancel, final String updateUrl){
		// The single button, labelled with the cancel text, opens the update URL rather than just
		// closing the dialog. There is no second button.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(cancel, new DialogInterface.OnClickListener()
                {
                  
                  @Override
                  public void onClick(DialogInterface dialog, int which)
                  {
                	// The viewer activity is started before System.exit(0) ends this process. When no
                	// activity can open the URL, only a log line is written and the process goes on.
                	Uri uri = Uri.parse(updateUrl) ;
                    // ACTION_VIEW lets the system pick whichever app handles the URI's scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri) ;
                    try {
                    	context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    	Log.i(TAG, "updateApp fail ,no activity for " + updateUrl);
                    	return;
                    }
                    System.exit(0);
                  }
                }).create().show();
	}
	
	public static void showAlter(final Context context, String title, String msg, String cancel)
	{
		// A null listener means the button only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
        						.setPositiveButton(cancel, null)
        						.create().show();
	}
	/**
	 * Overload that uses the same default "  OK  " label as alertMsg.
	 */
	public static void showAlter(final Context context , String title, String msg)
	{
		showAlter(context, title, msg, "  OK  ") ;
	}
}
