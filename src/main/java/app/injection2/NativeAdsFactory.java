/*
 * Dagger factory for the ad consumer held by NativeAdsCache; get() returns it as is, while the
 * static getNativeAds() throws NullPointerException if it is null.
 */
package app.injection2;

import com.facebook.ads.NativeAd;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class NativeAdsFactory implements dagger.internal.Factory<Consumer<List<NativeAd>>> {
    @Override
    public Consumer<List<NativeAd>> get() {
        return NativeAdsCache.Companion.getAds();
    }

    public static Consumer<List<NativeAd>> getNativeAds() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NativeAdsCache.Companion.getAds());
    }
}
