package com.zenrizo.clean.presentation.profile.inappnotification

import vr.d_2
import vr.p_2
import vr.s_2
import zr.b_2

fun sectionOf(timestamp: d_2): InAppNotificationAdapter.NotificationSection {
    val itemDate = s_2.l0(timestamp, p_2.G()).D0(b_2.DAYS)
    val currentDate = s_2.i0()

    return when {
        itemDate == currentDate.D0(b_2.DAYS) -> InAppNotificationAdapter.NotificationSection.TODAY
        itemDate == currentDate.e0(1).D0(b_2.DAYS) -> InAppNotificationAdapter.NotificationSection.YESTERDAY
        itemDate.L(currentDate.g0(1).D0(b_2.DAYS)) -> InAppNotificationAdapter.NotificationSection.WEEK
        else -> InAppNotificationAdapter.NotificationSection.OLDER
    }
}
