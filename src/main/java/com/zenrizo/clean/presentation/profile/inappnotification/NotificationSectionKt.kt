package com.zenrizo.clean.presentation.profile.inappnotification

import org.threeten.bp.Instant as d_2
import org.threeten.bp.ZoneId as p_2
import org.threeten.bp.ZonedDateTime as s_2
import org.threeten.bp.temporal.ChronoUnit as b_2

fun sectionOf(timestamp: d_2): InAppNotificationAdapter.NotificationSection {
    val itemDate = s_2.ofInstant(timestamp, p_2.systemDefault()).truncatedTo(b_2.DAYS)
    val currentDate = s_2.now()

    return when {
        itemDate == currentDate.truncatedTo(b_2.DAYS) -> InAppNotificationAdapter.NotificationSection.TODAY
        itemDate == currentDate.minusDays(1).truncatedTo(b_2.DAYS) -> InAppNotificationAdapter.NotificationSection.YESTERDAY
        itemDate.isAfter(currentDate.minusWeeks(1).truncatedTo(b_2.DAYS)) -> InAppNotificationAdapter.NotificationSection.WEEK
        else -> InAppNotificationAdapter.NotificationSection.OLDER
    }
}
