/*
 * Gives an implementing object a read-only property that exposes the InAppNotificationComponent
 * graph.
 */
package app.di3

interface InAppNotificationComponentProvider {
  val inAppNotificationComponent: InAppNotificationComponent
}
