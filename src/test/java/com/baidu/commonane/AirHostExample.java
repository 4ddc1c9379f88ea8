/*
 * Replays a scripted session against BaiduExtension inside Robolectric. main packs the
 * command-line calls into a system property and has JUnit run the single test method. That method
 * builds an Activity, creates the extension's context and hands it that Activity. It then makes
 * each call in order and reports what the call caused: the return value, new status events, a
 * newly opened dialog and its buttons, the latest toast and any started activity.
 */
package com.baidu.commonane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Example, not a test: does Adobe AIR's part for the extension under Robolectric and makes the
 * calls given on the command line, in order. Each argument is one call, its function name and
 * then its string arguments, split by "|": startBaiduGameCenter "charge|order-1|6" exitSdk
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	public static void main(String[] calls) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// JUnit builds its own instance of this class, so the calls travel through a system
		// property, one per line. An argument that holds a newline would split into two calls.
		System.setProperty("airhost.calls", String.join("\n", calls));
		Result result = new JUnitCore().run(AirHostExample.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// Robolectric's looper threads never end: exit as AIR's process does.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREExtension extension = new BaiduExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();
		int events = 0;
		AlertDialog dialog = null;
		Toast toast = null;
		for (String call : System.getProperty("airhost.calls").split("\n")) {
			// The -1 limit keeps trailing empty fields, so "charge|a|" passes "a" and an empty
			// string.
			String[] parts = call.split("\\|", -1);
			FREObject[] args = new FREObject[parts.length - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = FREObject.newObject(parts[i + 1]);
			}
			System.out.println("> " + call);
			if (!functions.containsKey(parts[0])) {
				System.out.println("  no function " + parts[0]);
				continue;
			}
			FREObject result = functions.get(parts[0]).call(context, args);
			// A real null prints differently from an object holding the string "null", which
			// several functions return.
			System.out.println("  returned: " + (result == null ? "a real null" : "\"" + result.getAsString() + "\""));
			// events counts the status events already printed, so each call reports only the ones
			// it added.
			for (; events < context.getStatusEvents().size(); events++) {
				String[] event = context.getStatusEvents().get(events);
				System.out.println("  status event: code " + event[0] + ", level " + event[1]);
			}
			// Compared with the last dialog seen, so a dialog is printed only when this call
			// opened a new one.
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("  dialog: title \"" + shadowOf(dialog).getTitle() + "\", message \""
						+ shadowOf(dialog).getMessage() + "\"");
				for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
					Button button = dialog.getButton(which);
					if (button != null && button.getText().length() > 0) {
						System.out.println("    button \"" + button.getText() + "\"");
					}
				}
			}
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			// getNextStartedActivity removes the intent it returns, so each started activity is
			// reported once.
			Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
			if (started != null) {
				System.out.println("  activity started: action " + started.getAction() + ", "
						+ (started.getData() != null ? "data " + started.getData() : "package " + started.getPackage()));
			}
		}
		context.dispose();
		extension.dispose();
	}
}
