/*
 * Loads native ads for a feed and pushes each result to the consumer. An A/B flag decides whether
 * ads are loaded. The consumer first gets an empty list, then another empty list once the flag
 * arrives. If the flag is true, a manager asks for up to 10 ads and reports back through this
 * listener. Loaded ads replace the empty list, and an ad error sends an empty list again.
 */
package dorratia

import android.annotation.SuppressLint
import android.content.Context
import app.abtest.AdsInFeedAbTest
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class DorraTiaLoader(private val adsInFeedABTestUseCase: AdsInFeedAbTest, private val consumer: Consumer<List<NativeAd>>) : NativeAdsManager.Listener {

    /**
     * Set only when the flag is true, and read by onAdsLoaded.
     */
    lateinit var adsManager: NativeAdsManager
    private var ads: List<NativeAd> = emptyList()

    @SuppressLint("CheckResult")
    fun fetchAds(context: Context) {
        // Clears any earlier ads before the A/B flag resolves.
        consumer.accept(emptyList())
        val abTestTimeout = 5L
        // timeout gets the five second abTestTimeout; failures reach the empty second callback, so the
        // consumer keeps its empty list.
        adsInFeedABTestUseCase.adsInFeedEnabled.timeout(abTestTimeout, TimeUnit.SECONDS).subscribe({ shouldShowAds ->
            consumer.accept(emptyList())
            if (shouldShowAds) {
                adsManager = NativeAdsManager(context, "FACEBOOK_PLACEMENT_ID", 10)
                adsManager.loadAds()
                adsManager.setListener(this)
            }
        }, { })
    }

    override fun onAdError(error: AdError?) {
        consumer.accept(emptyList())
    }

    override fun onAdsLoaded() {
        // Takes uniqueNativeAdCount ads, one nextNativeAd call each.
        ads = (0 until adsManager.uniqueNativeAdCount).map { adsManager.nextNativeAd() }
        consumer.accept(ads)
    }
}
