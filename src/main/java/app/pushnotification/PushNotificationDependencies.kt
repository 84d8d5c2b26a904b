/*
 * Lists what the push notification code can obtain: builders for the opened-push receiver and FCM
 * listener components, a notification deletion use case, a notification register repository, and
 * injection into the push token worker.
 */
package app.pushnotification

import repository.NotificationRegisterRepository
import app.notification.DeleteNotificationsUseCase
import com.zenrizo.clean.presentation.pushnotification.MyFcmListenerService
import com.zenrizo.clean.presentation.pushnotification.OpenedPushBroadcastReceiver
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenWorker

interface PushNotificationDependencies {

  fun openedPushReceiverBuilder(): OpenedPushBroadcastReceiver.Component.Builder

  fun fcmListenerBuilder(): MyFcmListenerService.Component.Builder

  fun notificationComponent(): DeleteNotificationsUseCase

  fun pushTokenComponent(): NotificationRegisterRepository

  fun inject(target: RegisterPushTokenWorker)
}
