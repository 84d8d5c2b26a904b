/*
 * Turns a follow event into an updater that sets the following flag on a successful profile result
 * and passes failures through unchanged.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Eithers
import result.Result

internal object FollowResultMapper {

  fun buildFlagUpdater(followPair: Pair<String, Boolean>) = { previousResponse: Result<ProfileException, Profile> ->
    val followFlag = followPair.second

    when (previousResponse) {
      is Result.Success -> Eithers.success(previousResponse.value.withFollowing(followFlag))
      is Result.Failure -> previousResponse
    }
  }

}
