/*
 * Models in-app notification entries as a closed family of four cases: plain text, social activity
 * on a post, follows, and marketing. Each case passes its own id and date up to the sealed parent,
 * so code can key or sort any notification by messageId and dateTime without a when over the
 * subtypes.
 */
package app.notification2

import app.profiles.FollowingState
import org.threeten.bp.Instant

sealed class InAppNotification(val messageId: String, val dateTime: Instant) {

    data class TextNotification(
        val id: String,
        val text: String,
        val date: Instant
    ) : InAppNotification(id, date)

    data class SocialActivityNotification(
        val id: String,
        val text: String?,
        val comment: String?,
        val userId: String?,
        val username: String,
        val userImage: String?,
        val postId: String,
        val type: NotificationType,
        val image: String?,
        val date: Instant
    ) : InAppNotification(id, date)

    data class FollowNotification(
        val id: String,
        val text: String?,
        val userId: String?,
        val username: String,
        val userImage: String?,
        val socialMediaName: String?,
        val followingState: FollowingState,
        val type: FollowType,
        val date: Instant
    ) : InAppNotification(id, date)

    data class MarketingNotification(
        val id: String,
        val text: String?,
        val postId: String?,
        val closetId: String?,
        val image: String?,
        val date: Instant
    ) : InAppNotification(id, date)
}
