// Stand-in for the Facebook Android SDK's com.facebook.FacebookException (no registry build that runs here without Facebook's servers).
package com.facebook;

/**
 * Lacks the SDK's constructor that formats a message from a format string and arguments.
 */
public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
