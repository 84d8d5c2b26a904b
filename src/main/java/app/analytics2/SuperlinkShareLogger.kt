/*
 * Logs superlink sharing: info icon events, the start of a share, and share completion. Completion
 * always records source and tag id, and adds ui_component and share_platform only when they are
 * given. The platform name comes from sharePlatformName, so Platform.COPY is written as
 * "copyLink".
 */
package app.analytics2

import share.Platform

class SuperlinkShareLogger constructor(private val factory: EventLogger) {

  /**
   * Here "source" is a FeatureType label, not an EventSource.
   */
  fun logLinkInfo(source: FeatureType, component: InfoIconSource) {
    factory.eventWithNameIntentService(
        name = "eventlog_link_info", data = mapOf(
          "source" to source.label,
          "ui_component" to component.label
      )
    )
  }

  fun logShareCompleted(
    tagId: String,
    source: EventSource,
    uiComponent: UiComponent?,
    platform: Platform?
  ) {
    factory.eventWithNameIntentService(name = "share_superlink_completed", data = mutableMapOf<String, String>().apply {
      put("source", source.sourceName)
      put("tag_id", tagId)
      uiComponent?.let {
        put("ui_component", it.value)
      }
      platform?.let {
        put("share_platform", sharePlatformName(it))
      }
    })
  }

  fun logShareStarted() {
    factory.eventWithNameIntentService(
        "share_superlink_started",
        mapOf("action" to "publish")
    )
  }

}
