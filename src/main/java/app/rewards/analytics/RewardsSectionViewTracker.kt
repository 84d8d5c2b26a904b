/*
 * Logs rewards_section_opened for the faqs, brands and contact sections, adding a ui_component
 * parameter whenever the entry point carries a label.
 */
package app.rewards.analytics

import app.analytics2.EventLogger

class RewardsSectionViewTracker(private val eventFactory: EventLogger) {

  /**
   * The key is added only when component is non-null, so NONE leaves section_type as the sole
   * parameter while INFO_ICON adds ui_component info_icon.
   */
  private fun MutableMap<String, String>.addUiComponent(uiComponent: UiComponent) = apply {
    uiComponent.component?.let { put("ui_component", it) }
  }

  fun trackFaqsSectionOpened(uiComponent: UiComponent) {
    mutableMapOf(
      "section_type" to "faqs",
    ).apply { addUiComponent(uiComponent) }.also {
      eventFactory.logEvent("rewards_section_opened", it)
    }
  }

  fun trackBrandsSectionOpened(uiComponent: UiComponent) {
    mutableMapOf(
      "section_type" to "brands",
    ).apply { addUiComponent(uiComponent) }.also {
      eventFactory.logEvent("rewards_section_opened", it)
    }
  }

  fun trackContactSectionOpened(uiComponent: UiComponent) {
    mutableMapOf(
      "section_type" to "contact",
    ).apply { addUiComponent(uiComponent) }.also {
      eventFactory.logEvent("rewards_section_opened", it)
    }
  }

  /**
   * component is the string sent as ui_component; null means the parameter is left out.
   */
  enum class UiComponent(val component: String?){
    NONE(null),
    INFO_ICON("info_icon"),
    LEARN_MORE("learn_more_general"),
    LEARN_MORE_SUPERLINKS("learn_more_superlinks")
  }
}
