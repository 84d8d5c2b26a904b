/*
 * Sends named events to Facebook App Events by copying string params into a Bundle, and records a
 * lead as a purchase of zero euros.
 */
package app.analytics3

import android.os.Bundle
import app.analytics2.FacebookLogger
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class FacebookTracker(
  private val appEventsLogger: AppEventsLogger
) : FacebookLogger {

  override fun logEvent(name: String, params: Map<String, String>) {
    Bundle().let { bundle ->
      params.forEach { bundle.putString(it.key, it.value) }
      appEventsLogger.logEvent(name, bundle)
    }
  }

  override fun logLead() {
    appEventsLogger.logPurchase(BigDecimal(0), Currency.getInstance("EUR"))
  }
}
