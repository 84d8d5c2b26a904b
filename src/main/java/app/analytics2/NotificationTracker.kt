/*
 * Reports notification opens, each event carrying the message id. Notification-center taps share
 * one event name and are split by a subtype of main_action or profile, while push opens use their
 * own event.
 */
package app.analytics2

class NotificationTracker(private val eventIntentFactory: EventLogger) {
  fun trackNotificationMainActionOpened(messageId: String) {
    eventIntentFactory.eventWithNameIntentService(
      "notif_center_notification_opened",
      mapOf(
        "subtype" to "main_action",
        "message_id" to messageId
      )
    )
  }

  fun trackNotificationProfileOpened(messageId: String) {
    eventIntentFactory.eventWithNameIntentService(
      "notif_center_notification_opened",
      mapOf(
        "subtype" to "profile",
        "message_id" to messageId
      )
    )
  }

  fun trackPushNotificationOpened(messageId: String) {
    eventIntentFactory.eventWithNameIntentService(
      "push_notification_opened",
      mapOf("message_id" to messageId)
    )
  }
}
