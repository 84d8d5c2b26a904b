package com.zenrizo.clean.data.pushnotification

import com.zenrizo.clean.data.base.ToDomain
import notification.NotificationType
import push.PushNotification
import org.threeten.bp.Instant

data class PushNotificationMapper(
        val messageId: String,
        val type: NotificationType,
        val message: String,
        val timestamp: Instant,
        val imageUrl: String?,
        val fromUsername: String?,
        val closetId: String?,
        val postId: String?,
        val title: String?)
  : ToDomain<PushNotification> {

  /**
   * Arguments are positional, so reordering these properties mixes up the same-typed nullable
   * strings imageUrl, fromUsername, closetId and postId without a compile error.
   */
  override fun toDomain() = PushNotification(messageId, type, message, timestamp, imageUrl, fromUsername, closetId, postId, title)
}
