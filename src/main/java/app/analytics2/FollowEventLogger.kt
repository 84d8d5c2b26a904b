/*
 * Logs follow, unfollow, subscribe and suggestion-hiding events for one EventSource that is fixed
 * when the logger is created. Assisted injection takes EventLogger from the graph while callers
 * pass the source through Factory.create. Every event therefore carries that source's sourceName
 * under "source", next to the owner username.
 */
package app.analytics2

import app.profiles.FollowingState
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

class FollowEventLogger @AssistedInject constructor(
    private val factory: EventLogger,
    @Assisted private val source: EventSource
) {

  @AssistedInject.Factory
  interface Factory {
    fun create(source: EventSource): FollowEventLogger
  }

  enum class FollowType(val value: String) {
    Suggested("suggested"),
    Organic("organic")
  }

  fun logUserSubscribed(username: String) {
    factory.eventWithNameIntentService(
        name = "user_subscribed",
        data = mapOf(
            "owner_username" to username,
            "source" to source.sourceName
        )
    )
  }

  fun logUserUnsubscribed(username: String) {
    factory.eventWithNameIntentService(
        name = "user_unsubscribed",
        data = mapOf(
            "owner_username" to username,
            "source" to source.sourceName
        )
    )
  }

  fun logUserFollowed(username: String, followingState: FollowingState, position: Int?) {
    // Only SUGGESTED counts as a suggested follow; NOTFOLLOWING and FOLLOWING both map to Organic.
    // The when has no else branch, so a new FollowingState value must get a branch here before it
    // compiles.
    val followType = when (followingState) {
      FollowingState.SUGGESTED -> FollowType.Suggested
      FollowingState.NOTFOLLOWING,
      FollowingState.FOLLOWING -> FollowType.Organic
    }
    factory.eventWithNameIntentService(
        name = "user_followed",
        data = mutableMapOf(
            "owner_username" to username,
            "follow_type" to followType.value,
            "source" to source.sourceName
        ).apply {
          // position is added only when it is non-null, so 4 becomes "4". A null position leaves
          // the key out instead of sending a placeholder.
          position?.let {
            put("position", position.toString())
          }
        }
    )
  }

  fun logSuggestedHidden(username: String) {
    factory.eventWithNameIntentService(
        name = "user_suggested_hidden",
        data = mapOf(
            "owner_username" to username,
            "source" to source.sourceName
        )
    )
  }

  fun logUserUnfollowed(username: String) {
    factory.eventWithNameIntentService(
        name = "user_unfollowed",
        data = mapOf(
            "owner_username" to username,
            "source" to source.sourceName
        )
    )
  }

}
