/*
 * Maps a preferences response to its isBrand flag with the state unchanged. Null data yields a
 * null flag.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class BrandState : (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> = BrandState()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Boolean, Boolean> =
      Response(it.data?.isBrand, it.state)
}
