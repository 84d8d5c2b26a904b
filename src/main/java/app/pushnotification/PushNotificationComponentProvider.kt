/*
 * Exposes the push notification dependencies to whoever holds this provider.
 */
package app.pushnotification

interface PushNotificationComponentProvider {
  val pushNotificationDependencies: PushNotificationDependencies
}
