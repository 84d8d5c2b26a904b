/*
 * Logs each step of the sign-up funnel, and switches between login and sign-up, as analytics
 * events. Every EventLogger event from this class carries registration_id and appsflyer_device_id.
 * Both values are fixed when the tracker is built, so all events from one instance share the same
 * ids. trackSignUpCompleted also sends an event to AppsFlyer, and trackFacebookRegistration sends
 * its event only to the Facebook logger. Private extension functions turn Gender, SignupMethod and
 * SignupStep into the short strings sent as parameters.
 */
package app.analytics2

import app.profiles.Gender
import signup.SignupMethod
import signup.SignupStep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The caller supplies registrationId, and it is sent unchanged with every EventLogger event. The
 * separate step events of one registration therefore share it.
 */
class SignUpTracker(
    factory: EventLogger,
    private val appsFlyerWrapper: AppsFlyerWrapper,
    private val facebookLogger: FacebookLogger,
    private val registrationId: String,
) {

    private val eventLogger = factory
    /**
     * This is read once, at construction. If the wrapper's deviceId changes later, events from
     * this instance keep the old value.
     */
    private val appsFlyerDeviceId = appsFlyerWrapper.deviceId

    /**
     * Sends the same fields as trackCountryInfoStarted plus the selected country id.
     */
    fun trackCountryInfoCompleted(origin: SignupMethod, countryId: String) {
        eventLogger.eventWithNameIntentService(
            "country_info_completed",
            mapOf(
                "signup_type" to origin.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
                "selected_country" to countryId,
            )
        )
    }

    fun trackCountryInfoStarted(origin: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "country_info_started",
            mapOf(
                "signup_type" to origin.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * This event takes no SignupMethod. change_to holds the AuthType label, so SIGN_UP sends
     * signup.
     */
    fun trackChangeAuthType(authType: AuthType) {
        eventLogger.eventWithNameIntentService(
            "change_auth_type",
            mapOf(
                "change_to" to authType.label,
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * The birthdate is formatted as yyyy-MM-dd with the device default locale, so 5 March 1990
     * becomes 1990-03-05. A new formatter is built on each call. The gender is added only when it
     * is known, as m or f.
     */
    fun trackSignUpUserInfoCompleted(signUpType: SignupMethod, birthdate: Date, gender: Gender?) {
        val params = mutableMapOf(
            "birthday" to SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthdate),
            "signup_type" to signUpType.signUpTypeName(),
            "registration_id" to registrationId,
            "appsflyer_device_id" to appsFlyerDeviceId,
        )
        if (gender != null) {
            params["gender"] = gender.genderCode()
        }
        eventLogger.eventWithNameIntentService("signup_user_info_completed", params)
    }

    /**
     * Uses capitalised method names (Email, Facebook) instead of signUpTypeName. The when is used
     * as an expression, so it must cover every SignupMethod value, and a new method will not
     * compile until it is mapped here.
     */
    fun trackFacebookRegistration(source: SignupMethod) {
        val signUpMethod = when (source) {
            SignupMethod.EMAIL -> "Email"
            SignupMethod.FACEBOOK -> "Facebook"
        }
        facebookLogger.logEvent(
            "fb_mobile_complete_registration",
            mapOf(
                "fb_registration_method" to signUpMethod
            )
        )
    }

    /**
     * The count is sent as its decimal string, so 3 becomes "3", because the map holds only
     * strings.
     */
    fun trackClustersSelected(
        count: Int,
        signUpType: SignupMethod,
        userId: String,
    ) {
        eventLogger.eventWithNameIntentService(
            "signup_clusters_selected",
            mapOf(
                "number_clusters_selected" to count.toString(),
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "user_id" to userId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackClustersViewed(signUpType: SignupMethod, userId: String) {
        eventLogger.eventWithNameIntentService(
            "signup_clusters_viewed",
            mapOf(
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "user_id" to userId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * Logs to EventLogger first. It then sends a signup_completed event with no parameters to
     * AppsFlyer.
     */
    fun trackSignUpCompleted(origin: SignupMethod, userId: String) {
        eventLogger.eventWithNameIntentService(
            "signup_completed",
            mapOf(
                "signup_type" to origin.signUpTypeName(),
                "user_id" to userId,
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
        appsFlyerWrapper.trackEvent("signup_completed")
    }

    /**
     * signup_type is fixed to email. errorType chooses the text, so WRONG_FORMAT sends "email
     * format invalid".
     */
    fun trackEmailError(errorType: ErrorType) {
        eventLogger.eventWithNameIntentService(
            "signup_email_error",
            mapOf(
                "error_type" to errorType.label,
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackEmailStarted() {
        eventLogger.eventWithNameIntentService(
            "signup_email_started",
            mapOf(
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * error_type is always already_used, whatever the cause of the failure.
     */
    fun trackSignUpError(origin: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "signup_error",
            mapOf(
                "signup_type" to origin.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
                "error_type" to "already_used",
            )
        )
    }

    /**
     * The name, email-start and password events set signup_type to email themselves instead of
     * taking a SignupMethod.
     */
    fun trackNameCompleted() {
        eventLogger.eventWithNameIntentService(
            "signup_name_completed",
            mapOf(
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackNameSkipped() {
        eventLogger.eventWithNameIntentService(
            "signup_name_skip",
            mapOf(
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackNameStarted() {
        eventLogger.eventWithNameIntentService(
            "signup_name_started",
            mapOf(
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * The step is always sent. The sign-up type may be null, and then signup_type is left out. For
     * example, GENDER_AGE with a null type sends signup_step user_info and no signup_type.
     */
    fun trackSignUpPrevious(signUpType: SignupMethod?, signUpStep: SignupStep) {
        val params = mutableMapOf(
            "signup_step" to signUpStep.signUpStepName(),
            "registration_id" to registrationId,
            "appsflyer_device_id" to appsFlyerDeviceId,
        )
        if (signUpType != null) {
            params["signup_type"] = signUpType.signUpTypeName()
        }
        eventLogger.eventWithNameIntentService("signup_previous", params)
    }

    fun trackUserInfoStarted(signUpType: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "signup_user_info_started",
            mapOf(
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * The chosen name is sent under the key userName, written in camel case, while the other keys
     * here use snake case.
     */
    fun trackUsernameCompleted(signUpType: SignupMethod, userName: String) {
        eventLogger.eventWithNameIntentService(
            "signup_username_completed",
            mapOf(
                "userName" to userName,
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * error_type is always the fixed text "username not available".
     */
    fun trackUsernameError(signUpType: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "signup_username_error",
            mapOf(
                "error_type" to "username not available",
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackUsernameStarted(signUpType: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "signup_username_started",
            mapOf(
                "signup_type" to signUpType.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * error_type is always the fixed text "password not valid", and signup_type is always email.
     */
    fun trackPasswordError() {
        eventLogger.eventWithNameIntentService(
            "signup_password_error",
            mapOf(
                "error_type" to "password not valid",
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackPasswordStarted() {
        eventLogger.eventWithNameIntentService(
            "signup_password_started",
            mapOf(
                "signup_type" to "email",
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    fun trackSignUpStarted(origin: SignupMethod) {
        eventLogger.eventWithNameIntentService(
            "signup_started",
            mapOf(
                "signup_type" to origin.signUpTypeName(),
                "registration_id" to registrationId,
                "appsflyer_device_id" to appsFlyerDeviceId,
            )
        )
    }

    /**
     * The label is the value that trackChangeAuthType sends as change_to.
     */
    enum class AuthType(val label: String) {
        LOGIN("login"),
        SIGN_UP("signup")
    }


    /**
     * The label is the readable text that trackEmailError sends as error_type.
     */
    enum class ErrorType(val label: String) {
        WRONG_FORMAT("email format invalid"),
        ALREADY_REGISTERED("email already registered")
    }

    /**
     * The when must cover every Gender value, so a new Gender value needs a code here before the
     * file compiles.
     */
    private fun Gender.genderCode(): String = when (this) {
        Gender.MALE -> "m"
        Gender.FEMALE -> "f"
    }

    /**
     * These lowercase names are used for signup_type in every EventLogger event.
     * trackFacebookRegistration keeps its own capitalised mapping.
     */
    private fun SignupMethod.signUpTypeName(): String = when (this) {
        SignupMethod.EMAIL -> "email"
        SignupMethod.FACEBOOK -> "facebook"
    }

    /**
     * Most steps map to their own lowercase name. FULLNAME maps to name, and GENDER_AGE maps to
     * user_info, which match the step words in the signup_name_* and signup_user_info_* event
     * names.
     */
    private fun SignupStep.signUpStepName(): String = when (this) {
        SignupStep.EMAIL -> "email"
        SignupStep.FULLNAME -> "name"
        SignupStep.USERNAME -> "username"
        SignupStep.PASSWORD -> "password"
        SignupStep.COUNTRY -> "country"
        SignupStep.GENDER_AGE -> "user_info"
        SignupStep.SIGNUP_STARTED -> "signup_started"
    }


}
