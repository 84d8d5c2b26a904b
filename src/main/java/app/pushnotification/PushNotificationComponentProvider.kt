package app.pushnotification

interface PushNotificationComponentProvider {
  /**
   * Returns the narrower dependencies type, not the full PushNotificationComponent.
   */
  fun getPushNotificationComponent(): PushNotificationDependencies
}
