// Stand-in for the UC game SDK (sign-in and billing, not available here): thrown for a null listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {

	private static final long serialVersionUID = 1L;
}
