/*
 * Maps a preferences response to its username with the state unchanged. Null data, as from a
 * failed fetch, yields a null username.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class UsernameState : (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> = UsernameState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<String, Boolean> =
      Response(it.data?.username, it.state)
}
