// Stand-in for the Adobe AIR runtime (not available here): the extension context. The host hands it
// its Activity and reads the status events it dispatched.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Host side: the Activity that holds the AIR application. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only records the event here; AIR delivers it to ActionScript asynchronously as a
	 * StatusEvent.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] {code, level});
	}

	/** Host side: each dispatched event as {code, level}, oldest first. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
