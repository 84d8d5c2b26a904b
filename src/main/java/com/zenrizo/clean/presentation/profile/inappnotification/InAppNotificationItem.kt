/*
 * Represents notification list rows, each with an id: section headers, and notifications with
 * their unread state.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import app.notification2.InAppNotification

sealed class InAppNotificationItem(val id: String) {

  /**
   * Two headers with equal title values share the same id.
   */
  data class Header(val title: Int) : InAppNotificationItem(id = title.toString())

  data class Data(
    val notification: InAppNotification,
    val isUnread: Boolean
  ) : InAppNotificationItem(
    id = notification.messageId
  )

}
