/*
 * Dagger factory for the Observable of native ad lists from NativeAdsCache; get() returns it
 * unchecked, while the static getNativeAdsList() throws NullPointerException when it is null.
 */
package app.injection2;

import com.facebook.ads.NativeAd;

import java.util.List;

import io.reactivex.Observable;

public final class NativeAdsListFactory implements dagger.internal.Factory<Observable<List<NativeAd>>> {
    @Override
    public Observable<List<NativeAd>> get() {
        return NativeAdsCache.Companion.getAdsFlow();
    }

    public static Observable<List<NativeAd>> getNativeAdsList() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NativeAdsCache.Companion.getAdsFlow());
    }
}
