package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Result
import java.util.UUID

internal object RefreshedEntryReducer {

  /**
   * Scan step that applies each update to the latest result, Failure included. It returns the
   * entry that distinctUntilChanged compares.
   */
  fun mergeEntry(
      oldValue: Pair<UUID, Result<ProfileException, Profile>>,
      funcWithRefresh: Pair<(Result<ProfileException, Profile>) -> Result<ProfileException, Profile>, Boolean>
  ): Pair<UUID, Result<ProfileException, Profile>> {
    val (func, forceRefresh) = funcWithRefresh
    val oldResult = oldValue.second
    val newResult = func(oldResult)
    // A forced refresh gets a new UUID so the entry differs from the previous one
    return if (forceRefresh)
      UUID.randomUUID() to newResult
    else
      oldValue.first to newResult
  }
}
