/*
 * Gets push notification dependencies from any Context by casting its application context to
 * PushNotificationComponentProvider; this throws ClassCastException if the application does not
 * implement it.
 */
package app.push.inject

import android.content.Context
import app.pushnotification.PushNotificationComponentProvider
import app.pushnotification.PushNotificationDependencies

val Context.notificationComponent: PushNotificationDependencies
    get() = (applicationContext as PushNotificationComponentProvider).pushNotificationDependencies
