/*
 * Passes the repository's unread notifications count stream straight to callers.
 */
package app.user.settings

open class UnreadNotificationsUseCase(private val selfRepository: UserRepository) {
  open fun getUnreadNotifications() = selfRepository.unreadNotifications()
}
