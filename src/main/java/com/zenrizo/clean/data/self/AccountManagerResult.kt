/*
 * Converts a preferences response into a result holding the account manager contact. It fails when
 * the fetch state is false, when data is null, or when no account manager is set.
 */
package com.zenrizo.clean.data.self

import app.domain.contacts.ContactInfo
import app.model.Response
import result.Eithers
import result.Result

class AccountManagerResult :
    (Response<Preferences_v2?, Boolean>) -> Result<Throwable, ContactInfo> {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Result<Throwable, ContactInfo> =
        AccountManagerResult()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Result<Throwable, ContactInfo> {
    return if (it.state && it.data != null)
      // This line runs only when state is true and data is non-null. A null accountManager gives
      // the "No account manager" failure rather than the fetch failure.
      it.data!!.accountManager?.let { Eithers.success(it) }
          ?: Eithers.failure(RuntimeException("No account manager"))
    else Eithers.failure(RuntimeException("Could not get preferences"))
  }

}
