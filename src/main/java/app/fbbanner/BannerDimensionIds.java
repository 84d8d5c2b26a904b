/*
 * Holds two compile-time integer constants named as banner dimension ids.
 */
package app.fbbanner;

public final class BannerDimensionIds {
    public static final int dimension1 = 2131231042;
    public static final int dimension2 = 2131231043;
}
