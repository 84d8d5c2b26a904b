/*
 * Builds login and auth-switch analytics events through EventLogger, most of them tagged with the
 * registration id given at construction and the AppsFlyer device id. Events for a known user carry
 * user_id, and most pre-login variants carry registration_id instead. Completed logins are also
 * forwarded to AppsFlyer by name, after the EventLogger call.
 */
package app.analytics2

import app.share.ShareChannel

class LoginTracker(
  private val factory: EventLogger,
  private val appsFlyerWrapper: AppsFlyerWrapper,
  private val registrationId: String
) {
  /**
   * Read once when the tracker is built; every event reuses this value rather than asking the
   * wrapper again.
   */
  private val appsFlyerDeviceId = appsFlyerWrapper.deviceId

  fun trackLoginEmailCompleted(userId: String) {
    factory.eventWithNameIntentService(
      "login_completed",
      mapOf(
        "login_type" to "email",
        "user_id" to userId,
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId
      )
    )
    // Completed logins are the only events here also sent to AppsFlyer, under the same event name
    // but without the parameter map.
    appsFlyerWrapper.trackEvent("login_completed")
  }

  fun trackLoginFacebookCompleted(userId: String) {
    factory.eventWithNameIntentService(
      "login_completed",
      mapOf(
        "login_type" to "facebook",
        "user_id" to userId,
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
    appsFlyerWrapper.trackEvent("login_completed")
  }

  fun trackLoginInstagramCompleted(userId: String) {
    factory.eventWithNameIntentService(
      "login_completed",
      mapOf(
        "login_type" to "instagram",
        "user_id" to userId,
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
    appsFlyerWrapper.trackEvent("login_completed")
  }

  fun trackLoginPreviousStarted() {
    factory.eventWithNameIntentService(
      "login_previous",
      mutableMapOf(
        "login_step" to "login_started",
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  fun trackAuthTypeChangedToSignup() {
    factory.eventWithNameIntentService(
      "change_auth_type",
      mapOf(
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
        "change_to" to "signup"
      )
    )
  }

  fun trackLoginEmailStarted() {
    factory.eventWithNameIntentService(
      "login_email_started",
      mapOf(
        "registration_id" to registrationId,
        "login_type" to "email",
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  /**
   * The error_type text is fixed, so every email login error is reported as a bad username or
   * password.
   */
  fun trackLoginEmailError() {
    factory.eventWithNameIntentService(
      "login_error",
      mapOf(
        "login_type" to "email",
        "error_type" to "incorrect username or password",
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  fun trackLoginPasswordStarted() {
    factory.eventWithNameIntentService(
      "login_password_started",
      mapOf(
        "registration_id" to registrationId,
        "login_type" to "email",
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  /**
   * Shares the login_previous event with trackLoginPreviousStarted but sends user_id in place of
   * registration_id.
   */
  fun trackLoginPrevious(userId: String, type: ShareChannel) {
    // The when is an expression over the enum, so a new ShareChannel value will not compile until
    // it is mapped here. EMAIL maps to an empty string as a marker.
    val loginType = when (type) {
      ShareChannel.EMAIL -> ""
      ShareChannel.FACEBOOK -> "facebook"
      ShareChannel.INSTAGRAM -> "instagram"
    }
    factory.eventWithNameIntentService(
      "login_previous",
      mutableMapOf(
        "login_step" to "login_started",
        "user_id" to userId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      ).apply {
        // login_type is added only for a non-empty mapping, so an EMAIL login sends no login_type
        // key at all, while FACEBOOK sends login_type=facebook.
        if (loginType.isNotEmpty()) this["login_type"] = loginType
      }
    )
  }

  fun trackAuthTypeChangeToSignup(userId: String) {
    factory.eventWithNameIntentService(
      "change_auth_type",
      mapOf(
        "user_id" to userId,
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
        "change_to" to "signup"
      )
    )
  }

  /**
   * Reports a fixed error_type string, with the user id instead of the registration id.
   */
  fun trackLoginPasswordError(userId: String) {
    factory.eventWithNameIntentService(
      "login_password_error",
      mapOf(
        "user_id" to userId,
        "login_type" to "email",
        "error_type" to "password not valid",
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  fun trackLoginPasswordStartedWithUser(userId: String) {
    factory.eventWithNameIntentService(
      "login_password_started",
      mapOf(
        "user_id" to userId,
        "login_type" to "email",
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  fun trackLoginStarted(userId: String) {
    factory.eventWithNameIntentService(
      "login_started",
      mapOf(
        "user_id" to userId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }

  /**
   * Uses the same event name as trackLoginStarted and differs only by carrying registration_id
   * instead of user_id.
   */
  fun trackLoginStartedNoUser() {
    factory.eventWithNameIntentService(
      "login_started",
      mapOf(
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
      )
    )
  }
}
