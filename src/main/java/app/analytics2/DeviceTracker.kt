/*
 * Reports whether dark mode is active as one device_configuration event, with the flag sent as "1"
 * or "0".
 */
package app.analytics2

class DeviceTracker(private val factory: EventLogger) {
  fun trackDeviceConfiguration(isDarkModeActive: Boolean) {
    factory.eventWithNameIntentService(
      "device_configuration",
      mapOf("is_dark_mode_active" to (if (isDarkModeActive) "1" else "0"))
    )
  }
}
