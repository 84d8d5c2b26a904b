/*
 * Drops the UUID tag from a reduced entry, leaving only the profile result.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Result
import java.util.UUID

internal object ValueSelector {
  fun selectValue(
      it: Pair<UUID, Result<ProfileException, Profile>>
  ) = it.second
}
