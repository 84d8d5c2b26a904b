/*
 * Sends analytics events to the AppsFlyer SDK on a new thread per event and reads the device's
 * AppsFlyer ID; the injected SDK is first resolved when an event is sent.
 */
package app.analytics3

import android.content.Context
import app.analytics2.AppsFlyerWrapper
import com.appsflyer.AppsFlyerLib
import kotlin.concurrent.thread

class AppsFlyerTracker(
  private val context: Context,
  private val appsFlyer: dagger.Lazy<AppsFlyerLib>
) : AppsFlyerWrapper {

  override fun trackEvent(eventName: String, eventValues: Map<String, Any>) {
    // Tracking is done off the calling thread
    thread {
      appsFlyer.get().trackEvent(context, eventName, eventValues)
    }
  }

  override val deviceId: String get() {
    return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
  }
}
