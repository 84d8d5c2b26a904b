package com.zenrizo.core.event.privacy

import app.analytics2.EventLogger

/**
 * Analytics events of the privacy policy notice.
 */
open class PrivacyPolicyEventManager(private val eventLogger: EventLogger) {

    open fun publishAcceptedPrivacyPolicy() {
        eventLogger.eventWithNameIntentService("privacy_policy_accepted")
    }
}
