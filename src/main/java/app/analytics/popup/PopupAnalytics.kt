/*
 * Logs a single analytics event, popup_shown, tagged with a publish source and a superlink popup
 * type.
 */
package app.analytics.popup

import app.analytics2.EventLogger

open class PopupAnalytics(private val factory: EventLogger) {

    open fun logPopupShown() {
        factory.eventWithNameIntentService(name = "popup_shown",
            data = mapOf( "source" to "publish",
                                            "popup_type" to "superlink"))
    }
}
