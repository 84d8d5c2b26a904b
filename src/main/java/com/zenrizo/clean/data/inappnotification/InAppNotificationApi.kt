/*
 * Holds one in-app notification as parsed from JSON and converts it to the domain
 * InAppNotification variant chosen by its type. Mention, save, comment and like become social
 * activity notifications, and new-user and follow become follow notifications. Text is split
 * further by which of sender, post and closet are present. Each variant built here converts the
 * timestamp string to an Instant.
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.string2Instant
import com.zenrizo.clean.data.pushnotification.FromUser
import com.zenrizo.clean.data.user.FollowingStateMapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.notification2.FollowType
import app.notification2.InAppNotification
import app.notification2.NotificationType

@JsonClass(generateAdapter = true)
data class InAppNotificationApi(
  @Json(name = "message_id") val messageId: String,
  val type: NotificationTypeMapper,
  val text: String?,
  @Json(name = "from_user") val fromUser: FromUser?,
  val comment: String?,
  @Json(name = "is_followed_v2") val isFollowed: Boolean = false,
  @Json(name = "is_suggested") val isSuggested: Boolean = false,
  val timestamp: String,
  val post: InAppNotificationPostApi?,
  val closet: InAppNotificationClosetApi?
) : ToDomain<InAppNotification> {

  override fun toDomain(): InAppNotification {
    return when (type) {
      NotificationTypeMapper.MENTION -> createSocialActivityNotification(NotificationType.MENTION)
      NotificationTypeMapper.SAVE -> createSocialActivityNotification(NotificationType.SAVE)
      NotificationTypeMapper.COMMENT -> createSocialActivityNotification(NotificationType.COMMENT)
      NotificationTypeMapper.LIKE -> createSocialActivityNotification(NotificationType.LIKE)
      NotificationTypeMapper.NEW_USER -> createFollowNotification(FollowType.NEW_USER)
      NotificationTypeMapper.FOLLOW -> createFollowNotification(FollowType.FOLLOW)
      NotificationTypeMapper.TEXT -> {
        // With both sender and post present, a text message becomes social activity on that post;
        // the sender's username and the post id are passed without the non-null checks the typed
        // branches apply.
        if (fromUser != null && post != null) {
          InAppNotification.SocialActivityNotification(
            messageId,
            text,
            comment,
            fromUser.id,
            fromUser.username,
            fromUser.profilePic.small,
            post.id,
            NotificationType.TEXT,
            post.image.small,
            timestamp.string2Instant())
        } else if (closet == null && post == null) {
          InAppNotification.TextNotification(messageId, text!!, timestamp.string2Instant())
        } else {
          // Reached when a closet is present or a post has no sender; it carries whichever post
          // id, closet id and post image exist.
          InAppNotification.MarketingNotification(
            messageId,
            text,
            post?.id,
            closet?.id,
            post?.image?.small,
            timestamp.string2Instant())
        }
      }
    }
  }

  /**
   * Requires a sender with a username; a missing from_user or username throws NullPointerException
   * through the non-null assertions.
   */
  private fun createFollowNotification(type: FollowType): InAppNotification {
    return InAppNotification.FollowNotification(
      messageId,
      text,
      fromUser!!.id,
      fromUser.username!!,
      fromUser.profilePic.small,
      fromUser.facebookName,
      FollowingStateMapper(isFollowed, isSuggested).toDomain(),
      type,
      timestamp.string2Instant())
  }

  /**
   * Requires a sender, its username, a post and the post id, each enforced by a non-null assertion
   * that throws if absent.
   */
  private fun createSocialActivityNotification(
    type: NotificationType
  ): InAppNotification.SocialActivityNotification {
    return InAppNotification.SocialActivityNotification(
      id = messageId,
      text = text,
      comment = comment,
      userId = fromUser!!.id,
      username = fromUser.username!!,
      userImage = fromUser.profilePic.small,
      postId = post!!.id!!,
      type = type,
      image = post.image.small,
      date = timestamp.string2Instant())
  }
}
