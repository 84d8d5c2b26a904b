/*
 * Reads the unread notification count from a preferences response. It throws on null data, so its
 * inputs must first pass HasPreferencesCheck.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class UnreadNotificationsCount : (Response<Preferences_v2?, Boolean>) -> Int {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Int = UnreadNotificationsCount()
  }

  override fun invoke(t: Response<Preferences_v2?, Boolean>): Int = t.data!!.unreadNotifications

}
