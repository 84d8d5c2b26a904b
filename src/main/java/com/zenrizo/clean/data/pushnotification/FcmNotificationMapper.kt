/*
 * Turns the string map of a push message into a PushNotification, or null when the message cannot
 * be shown. toPushNotification first tries to parse the JSON under the "extra" key with Moshi. If
 * that key is absent or empty, or the parse fails with a JsonDataException, it reads the flat keys
 * instead and parses the from_user, post and closet values as separate JSON strings. The type
 * string is then matched against the fixed names at the bottom of the file. A missing text or an
 * unmatched type ends the call with a log line and null.
 */
package com.zenrizo.clean.data.pushnotification

import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import logging.Logger
import notification.NotificationType
import push.PushNotification
import org.threeten.bp.Instant

data class FcmNotificationMapper(
    private val moshi: Moshi,
    private val logger: ExceptionLogger
) {

    /**
     * Shape of the "extra" JSON. type and message_id are required, so a payload lacking either
     * fails in the adapter, and toPushNotification then falls back to the flat keys.
     */
    @JsonClass(generateAdapter = true)
    data class Extra(
        val message: String?,
        @Json(name = "from_user") val fromUser: FromUser?,
        val post: PushNotificationPost?,
        val closet: Closet?,
        val type: String,
        @Json(name = "message_id") val messageId: String,
        val title: String?
    )

    @JsonClass(generateAdapter = true)
    data class Closet(val id: Long)

    /**
     * A null or empty input gives null; otherwise the numeric id becomes text, so {"id":42} gives
     * "42". Nothing here catches a parse failure, so it propagates out of toPushNotification.
     */
    private fun getClosetId(closetJson: String?): String? {
        if (closetJson == null || closetJson.isEmpty()) {
            return null
        }
        return (moshi.adapter(Closet::class.java).fromJson(closetJson))?.id?.toString()
    }

    /**
     * Only JsonDataException, such as a missing required field, is logged and turned into null.
     * Malformed JSON raises a different exception, which is not caught here.
     */
    private fun getExtra(extraJson: String?): Extra? {
        return if (extraJson == null || extraJson.isEmpty()) {
            null
        } else {
            try {
                moshi.adapter(Extra::class.java).fromJson(extraJson)
            } catch (ex: JsonDataException) {
                logger.logException(ex)
                null
            }
        }
    }

    /**
     * A post's small image is used first. Failing that, the sender's small profile picture is
     * used, except for account-manager messages, which get no image.
     */
    private fun getImageUrl(
        post: PushNotificationPost?,
        user: FromUser?,
        notificationType: NotificationType
    ): String? {
        return if (post != null) {
            post.image.small
        } else if (user != null && notificationType != NotificationType.ACCOUNT_MANAGER) {
            user.profilePic.small
        } else {
            null
        }
    }

    /**
     * Uses the same null-or-empty guard as getUser and getClosetId; parse errors are not caught.
     */
    private fun getPost(postJson: String?): PushNotificationPost? {
        return if (postJson == null || postJson.isEmpty()) {
            null
        } else {
            moshi.adapter(PushNotificationPost::class.java).fromJson(postJson)
        }
    }

    private fun getUser(userJson: String?): FromUser? {
        return if (userJson == null || userJson.isEmpty()) {
            null
        } else {
            moshi.adapter(FromUser::class.java).fromJson(userJson)
        }
    }

    fun toPushNotification(data: Map<String, String>): PushNotification? {
        // A parsed extra object takes precedence, and all fields then come from it, ignoring the
        // flat keys.
        val extra = getExtra(data["extra"])
        val text: String?
        var title: String? = null

        val type: String
        val id: String
        val user: FromUser?
        val post: PushNotificationPost?
        val closetId: String?

        if (extra != null) {
            text = extra.message
            type = extra.type
            id = extra.messageId
            user = extra.fromUser
            post = extra.post
            closetId = extra.closet?.id?.toString()
            title = extra.title
        } else {
            val userJson = data["from_user"]
            val postJson = data["post"]
            val closetJson = data["closet"]

            text = data["message"]
            type = data["type"].orEmpty()
            id = data["message_id"].orEmpty()
            title = data["title"]
            user = getUser(userJson)
            post = getPost(postJson)
            closetId = getClosetId(closetJson)
        }

        val notificationType = type.toDomain()
        // Text must be non-empty and the type known. For example, type "LikeNotification" with
        // message "hi" passes, while "likeNotification" fails because the match is exact.
        return if (text == null || text.isEmpty() || notificationType == null) {
            Logger.log("GCM text == null || text.isEmpty() || unexpected notification type -> return")
            null
        } else {
            // The timestamp is the moment of mapping, not a time carried in the payload.
            val date = Instant.now()
            // username prefers the sender's name and falls back to their username.
            return PushNotification(
                messageId = id,
                type = notificationType,
                message = text,
                timestamp = date,
                imageUrl = getImageUrl(post, user, notificationType),
                username = user?.name ?: user?.username,
                closetId = closetId,
                postId = post?.id,
                title = title
            )
        }
    }

    /**
     * Post carried in a payload: its id becomes postId and its image feeds getImageUrl.
     */
    @JsonClass(generateAdapter = true)
    data class PushNotificationPost(
        val id: String,
        val image: PushImage
    )
}

private const val LIKE = "LikeNotification"
private const val SAVE = "SaveNotification"
private const val TEXT = "TextNotification"
private const val MENTION = "MentionNotification"
private const val FOLLOW = "FollowNotification"
private const val ACCOUNT_MANAGER = "AccountManagerMessageNotification"
private const val COMMENT = "CommentNotification"
private const val NEW_USER = "NewUserNotification"

/**
 * Case-sensitive match against the constants above. Any other string, including an empty one,
 * yields null, which drops the notification.
 */
internal fun String.toDomain(): NotificationType? = when (this) {
    LIKE -> NotificationType.LIKE
    SAVE -> NotificationType.SAVE
    TEXT -> NotificationType.TEXT
    MENTION -> NotificationType.MENTION
    FOLLOW -> NotificationType.FOLLOW
    ACCOUNT_MANAGER -> NotificationType.ACCOUNT_MANAGER
    COMMENT -> NotificationType.COMMENT
    NEW_USER -> NotificationType.NEW_USER
    else -> null
}
