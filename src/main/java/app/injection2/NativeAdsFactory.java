package app.injection2;

import com.facebook.ads.NativeAd;

import java.util.List;

/**
 * Both accessors return whatever NativeAdsCache.Companion.getAds() gives at call time. Nothing is
 * held here.
 */
public final class NativeAdsFactory implements lm.Factory<um.e_2<List<NativeAd>>> {
    @Override
    public um.e_2<List<NativeAd>> get() {
        return NativeAdsCache.Companion.getAds();
    }

    public static um.e_2<List<NativeAd>> getNativeAds() {
        return lm.Preconditions.e(NativeAdsCache.Companion.getAds());
    }
}
