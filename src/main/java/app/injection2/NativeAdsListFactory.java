package app.injection2;

import com.facebook.ads.NativeAd;

import java.util.List;

import nm.p_2;

/**
 * This works like NativeAdsFactory but reads getAdsFlow(). Each call asks the cache again.
 */
public final class NativeAdsListFactory implements lm.Factory<p_2<List<NativeAd>>> {
    @Override
    public p_2<List<NativeAd>> get() {
        return NativeAdsCache.Companion.getAdsFlow();
    }

    public static p_2<List<NativeAd>> getNativeAdsList() {
        return lm.Preconditions.e(NativeAdsCache.Companion.getAdsFlow());
    }
}
