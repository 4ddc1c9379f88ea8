// Stand-in for the UC game SDK (sign-in and billing, not available here): the screen orientation.
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
