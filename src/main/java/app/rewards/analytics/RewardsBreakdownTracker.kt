/*
 * Logs a single analytics event when the rewards breakdown opens.
 */
package app.rewards.analytics

import app.analytics2.EventLogger

class RewardsBreakdownTracker(private val eventFactory: EventLogger) {

  fun trackBreakdownOpened(){
    eventFactory.logEvent("rewards_breakdown_opened")
  }
}
