/*
 * Sorts a notification timestamp into a today, yesterday, past-week or older section by comparing
 * calendar days in the device's default time zone.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

fun sectionOf(timestamp: Instant): InAppNotificationAdapter.NotificationSection {
    // Truncating to midnight makes the comparisons below ignore the time of day.
    val itemDate = ZonedDateTime.ofInstant(timestamp, ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
    val currentDate = ZonedDateTime.now()

    return when {
        itemDate == currentDate.truncatedTo(ChronoUnit.DAYS) -> InAppNotificationAdapter.NotificationSection.TODAY
        itemDate == currentDate.minusDays(1).truncatedTo(ChronoUnit.DAYS) -> InAppNotificationAdapter.NotificationSection.YESTERDAY
        // isAfter is strict, so on the 10th an item from the 4th is WEEK, but one from the 3rd is
        // OLDER.
        itemDate.isAfter(currentDate.minusWeeks(1).truncatedTo(ChronoUnit.DAYS)) -> InAppNotificationAdapter.NotificationSection.WEEK
        else -> InAppNotificationAdapter.NotificationSection.OLDER
    }
}
