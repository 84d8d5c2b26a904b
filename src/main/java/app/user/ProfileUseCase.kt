/*
 * Passes profile lookups and forced refreshes by username straight to the repository, adding no
 * logic.
 */
package app.user

import app.profiles.ProfileRepository

open class ProfileUseCase constructor(private val repository: ProfileRepository) {

  open fun getProfile(username: String) = repository.profile(username)

  open fun refreshProfile(username: String) {
    repository.profileForceRefresh(username)
  }

}
