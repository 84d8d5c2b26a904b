/*
 * Maps a preferences response to its isAutoMyItemActive flag and keeps the response state. Null
 * data gives a null flag with the same state.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class AutoMyItemActiveState :
    (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> =
        AutoMyItemActiveState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Boolean, Boolean> =
      Response(it.data?.isAutoMyItemActive, it.state)

}
