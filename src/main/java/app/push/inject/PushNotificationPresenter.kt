/*
 * Turns an incoming FCM data message into posted Android notifications. The mapper builds a
 * PushNotification, the channels are created, the notification is saved, and then all stored
 * notifications are read back to decide whether a group summary is needed. The result is observed
 * on the main scheduler and passed to the view. onNotificationReceivedConsumer is signalled after
 * each successful post. Subscriptions are collected in a CompositeDisposable, and dispose cancels
 * any that are still running.
 */
package app.push.inject

import android.app.Notification
import app.notification.CreateNotificationUseCase
import app.notification.GetNotificationsUseCase
import com.zenrizo.clean.data.pushnotification.FcmNotificationMapper
import com.zenrizo.clean.presentation.pushnotification.PushNotificationHelper
import io.reactivex.Scheduler
import push.PushNotification
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PushNotificationPresenter(
        private val view: NotificationView,
        private val pushNotificationHelper: NotificationChannelCreator,
        private val androidNotificationFactory: PushNotificationHelper,
        private val fcmNotificationMapper: FcmNotificationMapper,
        private val createPushNotificationUseCase: CreateNotificationUseCase,
        private val getAllPushNotificationUseCase: GetNotificationsUseCase,
        private val onNotificationReceivedConsumer: Consumer<Unit>,
        private val main: Scheduler
) {

    private val disposables = CompositeDisposable()

    fun onMessageReceived(message: RemoteMessageContainer) {
        // When the mapper returns null, the message is dropped: no channels are created, nothing
        // is posted and view.start is not called.
        fcmNotificationMapper.toPushNotification(message.data)?.let {
            // Channels must exist before posting, because on Android O and later a notification
            // sent to an unregistered channel is not shown.
            pushNotificationHelper.createChannels()
            showNotifications(it)
            view.start()
        }
    }

    private fun showNotifications(pushNotification: PushNotification) {

        val createNotification = createPushNotificationUseCase
                .createNotification(pushNotification)

        val groupNotifications = getAllPushNotificationUseCase
                .getNotifications()
                .map { notifications -> notifications.map(PushNotification::message) }

        // andThen starts reading the stored notifications only after createNotification completes;
        // if the save errors, the read is skipped and the error handler runs.
        val toBeNotified = createNotification
                .andThen(groupNotifications)
                .map { messageList ->

                    val channelId = pushNotification.channelIdFor()
                    val notification = this.androidNotificationFactory
                            .createRegularPushNotification(pushNotification, channelId)
                    // A summary is built only when more than one message is stored; for example,
                    // three stored messages give a group notification built from all three, while
                    // one gives null.
                    val grouped = when {
                        messageList.size > 1 -> {
                            this.androidNotificationFactory.createGroupPushNotification(
                                    channelId,
                                    messageList
                            )
                        }
                        else -> null

                    }
                    return@map ToBeNotified(notification, grouped)
                }

        disposables.add(toBeNotified
                .observeOn(main)
                .doFinally(view::hideLoading)
                .subscribe(
                    {
                        // Truncating the current time to Int gives each single notification a new
                        // id, so earlier ones stay visible; the summary always uses id 0, so it
                        // replaces the previous summary.
                        view.showNotification(System.currentTimeMillis().toInt(), it.notification)
                        it.grouped?.let { view.showNotification(0, it) }
                        onNotificationReceivedConsumer.accept(Unit)
                        view.hideLoading()
                    }, {
                        timber.log.Timber.e(it.cause, "Error sending notifications: %s", it.localizedMessage)
                        view.hideLoading()
                    }
                ))
    }

    fun dispose() {
        disposables.dispose()
    }

    /**
     * Carries the single notification and its optional group summary from the map step to the
     * subscriber.
     */
    private data class ToBeNotified(
            val notification: Notification,
            val grouped: Notification?
    )
}
