// Stand-in for the Adobe AIR runtime (not available here): thrown when an FRE call is made off AIR's thread.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {

	private static final long serialVersionUID = 1L;
}
