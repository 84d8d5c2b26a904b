/*
 * Sends rewards filter and period analytics events, turning enum choices into the string labels
 * stored as event parameters.
 */
package app.rewards.analytics

import app.analytics2.EventLogger
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab

class RewardsFilterTracker(private val eventFactory: EventLogger) {

  /**
   * isBack chooses the navigation value: true sends back and false sends forward.
   */
  fun trackPeriodChanged(isBack: Boolean) {
    eventFactory.logEvent("rewards_period_changed", mapOf(
        "navigation" to if(isBack) "back" else "forward"
    ))
  }

  fun trackPeriodFocused(focused: Boolean) {
    eventFactory.logEvent("rewards_period_focused", mapOf(
        "focused" to if(focused) "true" else "false",
    ))
  }

  /**
   * The when turns each AggregateBy into a label, which also passes on to the log call; for
   * example WEEK logs selection weekly with filter_type period.
   */
  fun trackAggregateFilter(aggregateByQuery: AggregateBy) {
    when (aggregateByQuery) {
      AggregateBy.DAY -> "daily"
      AggregateBy.WEEK -> "weekly"
      AggregateBy.MONTH -> "monthly"
      AggregateBy.TAG_ID -> "tag_id"
    }.also {
      eventFactory.logEvent("rewards_filter_completed", mapOf(
        "selection" to "${it}",
        "filter_type" to FilterType.PERIOD.value))
    }
  }

  /**
   * Unlike the period filter, filter_type here is the literal rewards_type rather than a
   * FilterType entry, and IN_APP is labelled rewards.
   */
  fun trackTypeFilter(type: RewardsTab) {
    when (type) {
      RewardsTab.ALL -> "all"
      RewardsTab.IN_APP -> "rewards"
      RewardsTab.SUPERLINKS -> "superlinks"
    }.also {
      eventFactory.logEvent("rewards_filter_completed", mapOf(
          "selection" to "${it}",
          "filter_type" to "rewards_type"))
    }
  }

  /**
   * value is the exact string sent as filter_type.
   */
  enum class FilterType(val value: String){
    PERIOD("period"),
    SHOW("show")
  }
  fun trackFilterStarted(type: FilterType) {
    eventFactory.logEvent("rewards_filter_started", mapOf(
        "filter_type" to type.value,
    ))
  }

}
