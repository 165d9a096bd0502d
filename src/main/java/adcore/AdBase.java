package adcore;

/** Common type of every loader the ad center keeps per place (native loaders, banners, MREC). */
public abstract class AdBase {
}
