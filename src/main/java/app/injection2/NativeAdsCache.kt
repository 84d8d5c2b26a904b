/*
 * Shares native ads through one static relay: producers push lists through getAds, and readers
 * observe them through getAdsFlow.
 */
package app.injection2

import com.jakewharton.rxrelay2.Relay
import com.facebook.ads.NativeAd
import io.reactivex.Observable
import io.reactivex.functions.Consumer

abstract class NativeAdsCache {
  companion object Companion {
    /**
     * BehaviorRelay replays the latest list to each new subscriber and never terminates, even on
     * errors.
     */
    private val adsSubject: Relay<List<NativeAd>> = com.jakewharton.rxrelay2.BehaviorRelay.create()

    fun getAds(): Consumer<List<NativeAd>> = adsSubject

    fun getAdsFlow(): Observable<List<NativeAd>> = adsSubject
  }
}
