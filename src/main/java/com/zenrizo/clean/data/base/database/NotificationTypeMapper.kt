package com.zenrizo.clean.data.base.database

import notification.NotificationType

private const val LIKE = "LikeNotification"
private const val COMMENT = "CommentNotification"
private const val FOLLOW = "FollowNotification"
private const val MENTION = "MentionNotification"
private const val SAVE = "SaveNotification"
private const val TEXT = "TextNotification"
private const val NEW_USER = "NewUserNotification"
private const val ACCOUNT_MANAGER = "AccountManagerMessageNotification"

/**
 * The class and both methods are open, so a subclass can replace either direction. Converters
 * still builds a plain instance of its own.
 */
open class NotificationTypeMapper {
    /**
     * The match is exact and case-sensitive. For example, "likeNotification" throws
     * RuntimeException, and Converters passes that exception on.
     */
    open fun toDomain(stringType: String): NotificationType = when (stringType) {
        LIKE -> NotificationType.LIKE
        COMMENT -> NotificationType.COMMENT
        FOLLOW -> NotificationType.FOLLOW
        MENTION -> NotificationType.MENTION
        SAVE -> NotificationType.SAVE
        TEXT -> NotificationType.TEXT
        NEW_USER -> NotificationType.NEW_USER
        ACCOUNT_MANAGER -> NotificationType.ACCOUNT_MANAGER
        else -> throw RuntimeException("Unknown notification type $stringType")
    }

    open fun toString(notificationType: NotificationType) = when (notificationType) {
        NotificationType.LIKE -> LIKE
        NotificationType.COMMENT -> COMMENT
        NotificationType.FOLLOW -> FOLLOW
        NotificationType.MENTION -> MENTION
        NotificationType.SAVE -> SAVE
        NotificationType.TEXT -> TEXT
        NotificationType.NEW_USER -> NEW_USER
        NotificationType.ACCOUNT_MANAGER -> ACCOUNT_MANAGER
    }
}
