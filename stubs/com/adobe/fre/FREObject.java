// Stand-in for the Adobe AIR runtime (not available here): an ActionScript value, here only a string.
package com.adobe.fre;

public class FREObject {

	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	/**
	 * Never throws here, unlike AIR off its thread.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}
}
