/*
 * Receives Firebase Cloud Messaging events and hands them on: incoming messages go to the injected
 * presenter, and refreshed tokens go to the token helper for background registration. The service
 * also acts as the presenter's NotificationView, posting notifications and offering a blocking
 * start/hideLoading handshake over one shared lock. Injection in onCreate has to finish before any
 * callback reads presenter or registerPushTokenHelper.
 */
package com.zenrizo.clean.presentation.pushnotification

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import app.push.inject.NotificationView
import app.push.inject.PushNotificationPresenter
import app.push.inject.RemoteMessageContainer
import app.push.inject.notificationComponent
import javax.inject.Inject

class MyFcmListenerService : FirebaseMessagingService(), NotificationView {

  interface Component {
    fun inject(service: MyFcmListenerService)

    interface Builder {
      fun setView(view: NotificationView): Builder
      fun build(): Component
    }
  }

  @Inject lateinit var presenter: PushNotificationPresenter
  @Inject lateinit var registerPushTokenHelper: RegisterPushTokenHelper

  private val lock = Object()

  override fun onCreate() {
    super.onCreate()
    // The component is given this service as its NotificationView, and then fills the two injected
    // fields.
    applicationContext.notificationComponent
        .fcmListenerBuilder()
        .setView(this)
        .build()
        .inject(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.dispose()
  }

  override fun onMessageReceived(message: RemoteMessage) {
    presenter.onMessageReceived(RemoteMessageContainer(message))
  }

  override fun onNewToken(refreshedToken: String) {
    registerPushTokenHelper.enqueueTokenRegistration(refreshedToken)
  }

  override fun showNotification(id: Int, pushNotification: Notification) {
    NotificationManagerCompat.from(applicationContext)
        .notify(id, pushNotification)
  }

  override fun hideLoading() {
    synchronized(lock) {
      lock.notifyAll()
    }
  }

  /**
   * Blocks the calling thread on lock until hideLoading calls notifyAll; an interruption is logged
   * and start returns without waiting further.
   */
  override fun start() {
    synchronized(lock) {
      try {
        lock.wait()
      } catch (e: InterruptedException) {
        Logger.logThrowable(e)
      }
    }
  }
}
