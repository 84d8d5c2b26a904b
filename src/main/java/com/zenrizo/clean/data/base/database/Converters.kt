package com.zenrizo.clean.data.base.database

import notification.NotificationType
import posts.PostSourceType
import org.threeten.bp.Instant as d_2

/**
 * Every converter passes null through in both directions. The type converters throw for strings
 * their mapper does not know.
 */
class Converters {
    private val notificationTypeMapper = NotificationTypeMapper()
    private val eventTypeMapper = EventTypeMapper()

    fun stringToNotificationType(value: String?): NotificationType? {
        return if (value == null) null else notificationTypeMapper.toDomain(value)
    }

    fun notificationTypeToString(value: NotificationType?): String? {
        return if (value == null) null else notificationTypeMapper.toString(value)
    }

    fun stringToEventType(value: String?): PostSourceType? {
        return if (value == null) null else eventTypeMapper.toDomain(value)
    }

    fun eventTypeToString(value: PostSourceType?): String? {
        return if (value == null) null else eventTypeMapper.toString(value)
    }

    /**
     * Null stays null, and any other value goes straight to d_2.ofEpochMilli.
     */
    fun longToInstant(value: Long?): d_2? {
        return if (value == null) null else d_2.ofEpochMilli(value)
    }

    fun instantToLong(value: d_2?): Long? {
        return if (value != null) value.toEpochMilli() else null
    }
}
