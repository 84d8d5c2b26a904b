/*
 * Drops the preferences payload from a setData response and keeps only its state flag, so callers
 * see whether the write succeeded.
 */
package com.zenrizo.clean.data.self

import app.model.Response

class SetDataUnitState : (Response<Preferences_v2?, Boolean>) -> Response<Unit, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Unit, Boolean> = SetDataUnitState()
  }


  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Unit, Boolean> =
      Response(Unit, it.state)
}
