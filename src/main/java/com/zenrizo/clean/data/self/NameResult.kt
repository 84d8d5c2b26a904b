/*
 * Maps a preferences response to a result holding the user's name. It fails with a message-less
 * RuntimeException when the state is false or the data is null.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import result.Result

class NameResult : (Response<Preferences_v2?, Boolean>) -> Result<Throwable, String>? {

  companion object {
    val instance: (Response<Preferences_v2?, Boolean>) -> Result<Throwable, String>? = NameResult()
  }

  override fun invoke(it: Response<Preferences_v2?, Boolean>): Result<Throwable, String>? {
    return if (it.state && it.data != null)
      it.data?.let { Result.success(it.name) }
    else Result.failure(RuntimeException())
  }

}
