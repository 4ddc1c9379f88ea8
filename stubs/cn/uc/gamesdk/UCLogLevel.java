// Stand-in for the UC game SDK (sign-in and billing, not available here): the SDK's log level.
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
