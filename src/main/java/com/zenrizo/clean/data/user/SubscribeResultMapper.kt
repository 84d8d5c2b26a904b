/*
 * Turns a subscribe event into an updater that sets the subscribed flag on a successful result and
 * keeps failures; the key is not checked here.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Eithers
import result.Result

internal object SubscribeResultMapper {

  fun buildFlagUpdater(
      followPair: Pair<String, Boolean>
  ) = { previousResponse: Result<ProfileException, Profile> ->
    val subscribedFlag = followPair.second
    when (previousResponse) {
      is Result.Success -> Eithers.success(previousResponse.value.withSubscribed(subscribedFlag))
      is Result.Failure -> previousResponse
    }
  }
}
