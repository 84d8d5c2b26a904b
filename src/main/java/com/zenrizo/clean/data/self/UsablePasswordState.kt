/*
 * Maps a preferences response to its hasUsablePassword flag, passing the state through. Null data
 * gives a null flag with the same state.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class UsablePasswordState :
    (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> =
        UsablePasswordState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Boolean, Boolean> =
      Response(it.data?.hasUsablePassword, it.state)
}
