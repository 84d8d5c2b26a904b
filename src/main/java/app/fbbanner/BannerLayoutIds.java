/*
 * Holds two compile-time integer constants named as banner layout ids.
 */
package app.fbbanner;

public final class BannerLayoutIds {
    public static final int layout = 2131492960;
    public static final int bannerLayoutId = 2131493252;
}
