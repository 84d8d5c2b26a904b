/*
 * Turns a profile response into the current user's id as a success, or into a failure when the
 * profile data is null. The response state is not checked.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import app.profiles.Profile
import result.Eithers
import result.Result

class SelfProfileNameResult : (Response<Profile?, Boolean>) -> Result<RuntimeException, String> {

  companion object {
    val instance: (Response<Profile?, Boolean>) -> Result<RuntimeException, String> =
        SelfProfileNameResult()
  }

  override fun invoke(it: Response<Profile?, Boolean>): Result<RuntimeException, String> {
    val payload = it.data
    return if (payload == null) {
      Result.failure(RuntimeException("Could not retrieve current user profile"))
    } else {
      // The success carries payload.user.id, which is the value me() emits and saves.
      Eithers.success(payload.user.id)
    }
  }

}
