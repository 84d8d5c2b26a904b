/*
 * Wraps a fetched result in an updater function that ignores the previous result and returns the
 * fetched one.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import result.Result

internal object ConstantResponseMapper {
  operator fun invoke(response: Result<ProfileException, Profile>):
      (Result<ProfileException, Profile>) -> Result<ProfileException, Profile> {
    return { response }
  }
}
