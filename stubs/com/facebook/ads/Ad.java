// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): only the members the app calls.
// No network: a load reports a placeholder native ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
