/*
 * Logs tutorial views with the tag id, the tutorial type string and the AppsFlyer device id.
 */
package app.analytics2

class OnboardingEventLogger constructor(
    private val factory: EventLogger,
    appsFlyerWrapper: AppsFlyerWrapper,
) {
  /**
   * Read once at construction, so every later event reuses this value.
   */
  private val appsFlyerDeviceId = appsFlyerWrapper.deviceId

  fun logTutorialSeen(tagId: String, tutorialType: TutorialType) {
    factory.eventWithNameIntentService(
        name = "onboarding_tutorial_seen",
        data = mapOf(
            "appsflyer_device_id" to appsFlyerDeviceId,
            "tag_id" to tagId,
            "tutorial_type" to tutorialType.value
        )
    )
  }

  enum class TutorialType(val value: String) {
    TAG_VIEW("tag_view"),
    LEAD("lead")
  }
}
