/*
 * Reduces a preferences response to Unit plus its state. This is the value updatePreviousUserInfo
 * emits after saving the previous user's details.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class UpdatePreviousUserUnitState :
    (Response<Preferences_v2?, Boolean>) -> Response<Unit, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Unit, Boolean> =
        UpdatePreviousUserUnitState()
  }


  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Unit, Boolean> =
      Response(Unit, it.state)
}
