/*
 * Fills the repository's source info from AppsFlyer install conversion data, but only while it is
 * still null. The other callbacks ignore their input.
 */
package app.core

import app.model.SourcedUser
import app.source.SourceInfo
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener(
    private val analyticsRepository: SourcedUser
) : AppsFlyerConversionListener {
  override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
    val media =
        if (conversionData.containsKey("media_source")) conversionData["media_source"]!! else ""
    val campaign = if (conversionData.containsKey("campaign")) conversionData["campaign"]!! else ""
    // && binds tighter than ||, so the value is "organic" when af_status is "Organic" or af_sub1
    // is absent. For example, status "Non-organic" with af_sub1 "x" gives "x".
    val afsub1 = if (conversionData.containsKey(
            "af_status"
        ) && conversionData["af_status"] == "Organic" || !conversionData.containsKey("af_sub1")
    ) "organic" else conversionData["af_sub1"]!!
    // An existing source info is never overwritten, so the first conversion that arrives wins.
    if (analyticsRepository.sourceInfo == null) {
      analyticsRepository.sourceInfo = SourceInfo(media, afsub1, campaign, "Android")
    }
  }

  override fun onInstallConversionFailure(errorMessage: String) {
    // Do nothing.
  }

  override fun onAppOpenAttribution(attributionData: Map<String, String>) {}

  override fun onAttributionFailure(errorMessage: String) {}
}
