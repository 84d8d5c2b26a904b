/*
 * A predicate that is true when a preferences response carries data, whatever its state.
 * unreadNotifications uses it to drop empty responses before unwrapping them.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class HasPreferencesCheck : (Response<Preferences_v2?, Boolean>) -> Boolean {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Boolean = HasPreferencesCheck()
  }

  override fun invoke(t: Response<Preferences_v2?, Boolean>): Boolean = t.data != null

}
