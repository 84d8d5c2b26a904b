package app.injection2

import bm.Relay
import com.facebook.ads.NativeAd
import nm.Observable
import um.Consumer

abstract class NativeAdsCache {
  companion object Companion {
    /**
     * One relay per process: getAds pushes lists, getAdsFlow observers receive them.
     */
    private val adsSubject: Relay<List<NativeAd>> = bm.b_2.t0()

    fun getAds(): Consumer<List<NativeAd>> = adsSubject

    fun getAdsFlow(): Observable<List<NativeAd>> = adsSubject
  }
}
