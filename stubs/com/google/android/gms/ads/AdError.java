// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "AdError{code=" + code + ", message=" + message + "}"; }
}
