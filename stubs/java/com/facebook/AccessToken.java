// Stand-in for the Facebook Android SDK's com.facebook.AccessToken. Only a login result delivered
// by a test (see LoginManager) or the test's own setCurrentAccessToken call makes one current.
package com.facebook;

public final class AccessToken {
    /**
     * Kept only in memory with no expiry. The SDK caches the current token across launches and
     * notifies AccessTokenTrackers when it changes.
     */
    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }
}
