// Stand-in for the AdMob Meta mediation adapter (com.google.ads.mediation:facebook): the app only names the class.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {}
