/*
 * Converts nullable strings and longs to app types and back. Notification and post-source enums go
 * through their mappers as string codes, and Instant goes to and from epoch milliseconds. Null
 * always passes straight through in both directions.
 */
package com.zenrizo.clean.data.base.database

import notification.NotificationType
import posts.PostSourceType
import org.threeten.bp.Instant

class Converters {
    private val notificationTypeMapper = NotificationTypeMapper()
    private val eventTypeMapper = EventTypeMapper()

    fun stringToNotificationType(value: String?): NotificationType? {
        return if (value == null) null else notificationTypeMapper.toDomain(value)
    }

    fun notificationTypeToString(value: NotificationType?): String? {
        return if (value == null) null else notificationTypeMapper.toString(value)
    }

    /**
     * An unknown string is not caught here, so the mapper's RuntimeException reaches whoever reads
     * the value.
     */
    fun stringToEventType(value: String?): PostSourceType? {
        return if (value == null) null else eventTypeMapper.toDomain(value)
    }

    fun eventTypeToString(value: PostSourceType?): String? {
        return if (value == null) null else eventTypeMapper.toString(value)
    }

    /**
     * Null stays null, and any other value goes straight to Instant.ofEpochMilli.
     */
    fun longToInstant(value: Long?): Instant? {
        return if (value == null) null else Instant.ofEpochMilli(value)
    }

    /**
     * Only milliseconds are kept. For example, an Instant 1.5 ms after the epoch is stored as 1
     * and reads back as 1 ms.
     */
    fun instantToLong(value: Instant?): Long? {
        return if (value != null) value.toEpochMilli() else null
    }
}
