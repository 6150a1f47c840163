// Stand-in for the Facebook Android SDK's com.facebook.FacebookRequestError.
package com.facebook;

/**
 * Carries only a message, whereas the SDK's error also exposes error codes, type and status.
 */
public final class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
