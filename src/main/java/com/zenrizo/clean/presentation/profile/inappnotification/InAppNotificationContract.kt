/*
 * The view pushes user intents to its driver as Event values on the events stream, and is told
 * what to show by render with one of four ViewState values. Data groups notifications by section,
 * with a refresh flag and an unread count; Empty carries only the refresh flag.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import app.notification2.InAppNotification
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationAdapter.NotificationSection
import io.reactivex.Observable

interface InAppNotificationContract {

  sealed class Event {
    object RefreshRequested : Event()
    object BackClicked : Event()
    data class SelectedUser(val userName: String, val messageId: String) : Event()
    data class SelectedCloset(val id: String, val messageId: String) : Event()
    data class SelectedPost(val id: String, val messageId: String) : Event()
    data class FollowClicked(val notification: InAppNotification.FollowNotification) : Event()
    data class CommentClicked(val postId: String) : Event()
    object Retry : Event()
  }

  sealed class ViewState {
    object Loading : ViewState()
    object Error : ViewState()
    /**
     * The defaults let a caller leave out the refresh flag and the unread count, giving false and
     * 0.
     */
    data class Data(
      val notifications: Map<NotificationSection, List<InAppNotification>>,
      val isRefreshing: Boolean = false,
      val unreadNotifications: Int = 0
    ) : ViewState()

    data class Empty(val isRefreshing: Boolean = false) : ViewState()
  }

  fun render(state: ViewState)
  val events: Observable<Event>
}
