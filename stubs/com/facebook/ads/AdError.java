// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): only the members the app calls.
// No network: a load reports a placeholder native ad.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }
    public String getErrorMessage() { return message; }
}
