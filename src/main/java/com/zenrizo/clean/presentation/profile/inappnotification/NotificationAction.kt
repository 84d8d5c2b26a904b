/*
 * These are the payloads passed to onNotificationClick. The layout turns each one into the
 * matching Event, and every subclass except FollowAction and CommentAction carries a messageId.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import app.notification2.InAppNotification

sealed class NotificationAction {
  class UserAction(val userName: String, val messageId: String): NotificationAction()
  class PostAction(val id: String, val messageId: String): NotificationAction()
  class ClosetAction(val id: String, val messageId: String): NotificationAction()
  class FollowAction(val notification: InAppNotification.FollowNotification): NotificationAction()
  class CommentAction(val id: String): NotificationAction()
}
