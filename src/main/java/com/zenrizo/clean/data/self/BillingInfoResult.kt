/*
 * Turns a preferences response into a success carrying hasBillingInfo. It gives a failure when the
 * fetch state is false or the data is null.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import result.Eithers
import result.Result

class BillingInfoResult : (Response<Preferences_v2?, Boolean>) -> Result<Throwable, Boolean> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Result<Throwable, Boolean> =
        BillingInfoResult()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Result<Throwable, Boolean> {
    // Both conditions must hold, so a response that has data but a false state still ends in the
    // failure branch.
    return if (it.state && it.data != null)
      Eithers.success(it.data!!.hasBillingInfo)
    else
      Eithers.failure(RuntimeException("Could not get preferences"))
  }

}
