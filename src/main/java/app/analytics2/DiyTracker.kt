/*
 * Sends a single DIY-link tagging event with an explicitly empty parameter map.
 */
package app.analytics2

class DiyTracker(private val factory: EventLogger) {
  fun trackDiyItemLinked() {
    factory.eventWithNameIntentService("tagging_diy_item_linked", emptyMap<String, String>())
  }
}
