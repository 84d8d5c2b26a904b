package app.rewards.analytics

import app.analytics2.EventLogger

// The logger's event call under the name these trackers use.
internal fun EventLogger.logEvent(name: String, data: Map<String, String> = emptyMap()) =
    eventWithNameIntentService(name, data)
