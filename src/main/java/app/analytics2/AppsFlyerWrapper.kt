/*
 * Tracks named events with optional untyped data, empty by default, and exposes a device id.
 */
package app.analytics2

interface AppsFlyerWrapper {
  fun trackEvent(name: String, data: Map<String, Any> = emptyMap())
  val deviceId: String
}
