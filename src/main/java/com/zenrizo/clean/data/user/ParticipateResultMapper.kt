/*
 * Turns a participate event into an updater for a cached profile result.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Eithers
import result.Result

internal class ParticipateResultMapper {

  companion object {

    fun buildUpdater(
        cpPair: Pair<String, Boolean>
    ) = { previousResponse: Result<ProfileException, Profile> ->
      val (contestantProfileId, updatedValue) = cpPair
      when (previousResponse) {
        is Result.Success -> {
          val cachedProfile = previousResponse.value
          // Only a success whose contest id equals the event's first value gets the flag; other
          // contests, a null contest and failures pass through unchanged.
          if (cachedProfile.contest?.id == contestantProfileId)
            Eithers.success(cachedProfile.withParticipated(updatedValue))
          else
            previousResponse
        }
        is Result.Failure -> previousResponse
      }
    }
  }
}
