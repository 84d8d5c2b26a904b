/*
 * Defines the callbacks the push presenter uses to post notifications by id, end loading and
 * start.
 */
package app.push.inject

import android.app.Notification

interface NotificationView {

    fun showNotification(id: Int, notification: Notification)

    fun hideLoading()

    fun start()

}
