/*
 * Builds navigation, deeplink, filter, profile, post-stats, tagging and onboarding events, mostly
 * through EventLogger; the combine-button action goes only to AppsFlyer. Auth and tutorial events
 * carry the registration id passed in and the AppsFlyer device id read once at construction.
 * Optional inputs add a key only when a value exists, so one event name can arrive with different
 * key sets, and several overloads share an event name.
 */
package app.analytics2

import app.filter.FilterType
import formatting.toFlag

class NavigationTracker(
  private val factory: EventLogger,
  private val appsFlyerWrapper: AppsFlyerWrapper,
  private val registrationId: String
) {
  private val appsFlyerDeviceId = appsFlyerWrapper.deviceId

  fun trackCampaignParticipated(campaignId: String, profileId: String, userId: String) {
    factory.eventWithNameIntentService(
      "eventlog_campaign_participated",
      mapOf(
        "campaign_name" to campaignId,
        "campaign_user_id" to profileId,
        "participant_user_id" to userId,
      )
    )
  }

  /**
   * Always sends type and destination; campaign and media source are each added only when
   * non-null.
   */
  fun trackDeeplinkOpened(
    deeplinkType: String, deeplinkDestination: String, campaign: String?, mediaSource: String?
  ) {
    factory.eventWithNameIntentService(
      "open_app_deeplink",
      mutableMapOf(
        "deeplink_type" to deeplinkType, "deeplink_destination" to deeplinkDestination
      ).apply {
        campaign?.let {
          // For a direct_dp media source, only the text after the last slash is kept:
          // "promo/spring/a1" becomes "a1". A campaign without a slash is kept whole, and a null
          // media source falls to the else branch and keeps the full campaign.
          when (mediaSource) {
            "direct_dp" -> {
              this["af_campaign"] = campaign.substringAfterLast("/")
            }

            else -> {
              this["af_campaign"] = campaign
            }
          }
        }

        mediaSource?.let {
          this["af_media_source"] = mediaSource
        }
      }
    )
  }

  fun trackHashtagOpened(hashtag: String) {
    factory.eventWithNameIntentService(
      "hashtag_opened",
      mapOf("hashtag" to hashtag)
    )
  }

  /**
   * Calling with no argument reports is_referral as false, encoded through toFlag.
   */
  fun onLoginButtonClicked(isReferral: Boolean = false) {
    factory.eventWithNameIntentService(
      "auth",
      mapOf(
        "auth_type" to "login",
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
        "is_referral" to isReferral.toFlag(),
      )
    )
  }

  /**
   * Goes only to AppsFlyer; nothing is sent through EventLogger for this action.
   */
  fun trackCombineButtonClicked() {
    appsFlyerWrapper.trackEvent("combine_button")
  }

  fun trackTabbarDiscover() {
    factory.eventWithNameIntentService("tabbar_discover")
  }

  fun trackTabbarFeed() {
    factory.eventWithNameIntentService("tabbar_feed")
  }

  fun trackTabbarProfile() {
    factory.eventWithNameIntentService("tabbar_profile")
  }

  fun trackTabbarShare() {
    factory.eventWithNameIntentService("tabbar_share")
  }

  fun trackFilterStarted(filterType: FilterType?) {
    val filterTypeString = when (filterType) {
      FilterType.Gender -> "gender"
      FilterType.Category -> "category"
      FilterType.Brand -> "brand"
      FilterType.Price -> "price"
      // This sends hashtag_group, while filter deletion in SearchFilterTracker sends hashtag for
      // the same type.
      FilterType.HashtagGroup -> "hashtag_group"
      null -> null
    }

    // A null filter type yields an event with no parameters rather than a filter_type key.
    val parameters = when (filterTypeString) {
      null -> emptyMap()
      else -> mapOf("filter_type" to filterTypeString)
    }

    factory.eventWithNameIntentService(
      "filter_started",
      parameters
    )
  }

  /**
   * position is attached only when known, so this overload can send two or three keys.
   */
  fun trackUserProfileViewed(
    source: EventSource, username: String, position: Int?
  ) {
    factory.eventWithNameIntentService(
      "user_profile_viewed",
      mutableMapOf(
        "username" to username,
        "source" to source.sourceName,
      ).apply {
        position?.let {
          this["position"] = position.toString()
        }
      }
    )
  }

  /**
   * This overload always sends position and encodes ownership as "1" or "0". It identifies the
   * profile by owner id rather than username.
   */
  fun trackUserProfileViewed(
    ownerId: String, isOwner: Boolean, source: EventSource, position: Int
  ) {
    factory.eventWithNameIntentService(
      "user_profile_viewed", mutableMapOf(
        "owner" to (if (isOwner) "1" else "0"),
        "owner_id" to ownerId,
        "position" to position.toString(),
        "source" to source.sourceName,
      )
    )
  }

  fun trackAuthSignup(isReferral: Boolean) {
    factory.eventWithNameIntentService(
      "auth",
      mapOf(
        "auth_type" to "signup",
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId,
        "is_referral" to isReferral.toFlag(),
      )
    )
  }

  fun trackPostStatsOpened(
    postId: String,
    source: PostStatsSource
  ) {
    factory.eventWithNameIntentService(
      "post_stats_opened",
      mapOf(
        "post_id" to postId,
        "action_type" to source.value
      )
    )
  }

  fun trackPostStatsOpened(
    postId: String,
    source: PostStatsSource,
    numberLikes: Long,
    numberViews: Long,
    numberComments: Long
  ) {
    factory.eventWithNameIntentService(
      "post_stats_opened",
      mapOf(
        "post_id" to postId,
        "action_type" to source.value,
        "number_likes" to numberLikes.toString(),
        "number_views" to numberViews.toString(),
        "number_comments" to numberComments.toString()
      )
    )
  }

  /**
   * When the last argument is a Long, this overload simply forwards to trackPostStatsOpened. The
   * overload below is picked when the last argument is an Int.
   */
  fun trackPostStatsOpenedWithCounts(
    postId: String,
    source: PostStatsSource,
    numberLikes: Long,
    numberViews: Long,
    numberComments: Long
  ) = trackPostStatsOpened(postId, source, numberLikes, numberViews, numberComments)

  /**
   * Sends the purchasable count in place of views, so post_stats_opened may carry either key set
   * depending on which overload is used.
   */
  fun trackPostStatsOpenedWithCounts(
    postId: String,
    source: PostStatsSource,
    likeCount: Long,
    commentCount: Long,
    purchasableCount: Int
  ) {
    factory.eventWithNameIntentService(
      "post_stats_opened",
      mapOf(
        "post_id" to postId,
        "action_type" to source.value,
        "number_likes" to likeCount.toString(),
        "number_comments" to commentCount.toString(),
        "number_purchasable" to purchasableCount.toString()
      )
    )
  }

  fun trackTaggingCategorySelected(categoryName: String?) {
    factory.eventWithNameIntentService(
      "tagging_category_selected",
      mutableMapOf<String, String>().apply {
        // Null, empty or whitespace-only names are reported as "-1". isNullOrBlank also lets the
        // compiler treat categoryName as non-null in the else branch.
        this["category"] = if (categoryName.isNullOrBlank()) "-1" else categoryName
      }
    )
  }

  fun trackTaggingDiyStarted() {
    factory.eventWithNameIntentService("tagging_diy_started")
  }

  fun trackTaggingFinished() {
    factory.eventWithNameIntentService("tagging_finished")
  }

  fun trackWelcomeTutorialCompleted() {
    factory.eventWithNameIntentService(
      "welcome_tutorial_completed",
      mapOf(
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId
      )
    )
  }

  fun trackWelcomeTutorialStarted() {
    factory.eventWithNameIntentService(
      "welcome_tutorial_started",
      mapOf(
        "registration_id" to registrationId,
        "appsflyer_device_id" to appsFlyerDeviceId
      )
    )
  }

  /**
   * NOTIFICATION is sent as notification_opened, not as its constant name.
   */
  enum class PostStatsSource(val value: String) {
    VIEWS("views"),
    LIKES("likes"),
    COMMENT("comment"),
    NOTIFICATION("notification_opened")
  }
}
