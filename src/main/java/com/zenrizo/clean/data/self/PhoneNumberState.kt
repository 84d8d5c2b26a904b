/*
 * Maps a preferences response to its phone number with the state unchanged. Null data yields a
 * null number.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class PhoneNumberState : (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<String, Boolean> = PhoneNumberState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<String, Boolean> =
      Response(it.data?.phoneNumber, it.state)
}
