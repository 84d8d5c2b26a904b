/*
 * Actions the notification settings screen sends to its presenter through the intent stream.
 */
package com.zenrizo.clean.presentation.settings.inappnotification

import follow.FollowFilter

sealed class InAppNotificationIntent {

  data class OnOptionClicked(val option: FollowFilter) : InAppNotificationIntent()

  data class OnEmailSubscribe(val subscribe: Boolean) : InAppNotificationIntent()

}
