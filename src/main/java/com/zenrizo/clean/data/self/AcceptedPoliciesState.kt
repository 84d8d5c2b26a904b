package com.zenrizo.clean.data.self

import app.model.Response

class AcceptedPoliciesState :
    (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Response<Boolean, Boolean> =
        AcceptedPoliciesState()
  }

  /**
   * Null data, as a failed fetch gives, yields a null flag. The state is passed through.
   */
  override fun invoke(it: Response<Preferences_v2?, Boolean>): Response<Boolean, Boolean> =
      Response(it.data?.hasAcceptedPolicies, it.state)
}
