// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String label;

    private MaxAdFormat(String label) { this.label = label; }

    public String getLabel() { return label; }
}
