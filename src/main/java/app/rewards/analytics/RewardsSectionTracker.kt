/*
 * Logs rewards_section_opened with section_type confirmed_rewards or pending_rewards, sending the
 * mapped label through toEventValue before logging.
 */
package app.rewards.analytics

import app.analytics2.EventLogger
import tracking.toEventValue

class RewardsSectionTracker(private val eventFactory: EventLogger) {

  fun trackSectionOpened(sectionType: SectionType) {
    val mappedType = when (sectionType) {
      SectionType.CONFIRMED -> "confirmed_rewards"
      SectionType.ON_HOLD -> "pending_rewards"
    }
    eventFactory.logEvent("rewards_section_opened", mapOf(
      "section_type" to toEventValue(mappedType)
    ))
  }

  enum class SectionType {
    CONFIRMED,
    ON_HOLD
  }
}
