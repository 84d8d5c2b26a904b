package com.zenrizo.clean.data.self

import app.model.Response

class AcceptedPoliciesState :
    (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> =
        AcceptedPoliciesState()
  }

  /**
   * Expects data to be present. A response with null data throws NullPointerException here,
   * whatever its state.
   */
  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Boolean, Boolean> =
      Response(it.data!!.hasAcceptedPolicies, it.state)
}
