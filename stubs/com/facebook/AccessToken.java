// Stand-in for Facebook's SDK: the signed-in user's token, kept for the process.
package com.facebook;

public class AccessToken {
    /**
     * Kept in memory only; the Facebook SDK also persists the current token across launches.
     */
    private static AccessToken sCurrent;
    private final String mToken;
    private final String mUserId;
    private final long mExpires;

    public AccessToken(String token, String userId, long expires) {
        mToken = token;
        mUserId = userId;
        mExpires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpires;
    }
}
