package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import notification.NotificationType

@Suppress("Unused")
enum class NotificationTypeMapper : ToDomain<NotificationType> {
    @Json(name = "LikeNotification")
    LIKE,
    @Json(name = "CommentNotification")
    COMMENT,
    @Json(name = "FollowNotification")
    FOLLOW,
    @Json(name = "MentionNotification")
    MENTION,
    @Json(name = "SaveNotification")
    SAVE,
    @Json(name = "TextNotification")
    TEXT,
    @Json(name = "NewUserNotification")
    NEW_USER;

    /**
     * Because the when covers every constant, it needs no else, and adding a constant without a
     * branch fails to compile.
     */
    override fun toDomain(): NotificationType = when (this) {
        LIKE -> NotificationType.LIKE
        COMMENT -> NotificationType.COMMENT
        FOLLOW -> NotificationType.FOLLOW
        MENTION -> NotificationType.MENTION
        SAVE -> NotificationType.SAVE
        TEXT -> NotificationType.TEXT
        NEW_USER -> NotificationType.NEW_USER
    }
}
