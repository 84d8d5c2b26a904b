/*
 * Logs one rewards_contact_us_opened event, with section_type set to other, invoices or payments
 * depending on which method is called.
 */
package app.rewards.analytics

import app.analytics2.EventLogger

class RewardsContactUsTracker(private val eventFactory: EventLogger){
  fun trackOtherContactOpened() {
    eventFactory.logEvent("rewards_contact_us_opened", mapOf(
      "section_type" to "other"
    ))
  }

  fun trackInvoicesContactOpened() {
    eventFactory.logEvent("rewards_contact_us_opened", mapOf(
      "section_type" to "invoices"
    ))
  }

  fun trackPaymentsContactOpened() {
    eventFactory.logEvent("rewards_contact_us_opened", mapOf(
      "section_type" to "payments"
    ))
  }
}
