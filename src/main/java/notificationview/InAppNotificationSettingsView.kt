package notificationview

import com.zenrizo.clean.presentation.settings.inappnotification.InAppNotificationIntent
import follow.FollowFilter
import io.reactivex.Observable

/**
 * The in-app notification settings screen as its presenter drives it: the chosen option, a
 * loading state and the email subscription, with the user's intents coming back from getCyvoRa.
 */
interface InAppNotificationSettingsView {
  fun showOption(option: FollowFilter)

  fun showLoading()

  fun hideLoading()

  fun setEmailSubscription(subscribed: Boolean)

  fun getCyvoRa(): Observable<InAppNotificationIntent>
}
