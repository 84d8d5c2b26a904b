/*
 * Maps a preferences response to its email with the state unchanged. Null data, as from a failed
 * fetch, yields a null email.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class EmailState : (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> = EmailState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<String, Boolean> =
      Response(it.data?.email, it.state)
}
