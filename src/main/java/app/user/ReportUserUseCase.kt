/*
 * Forwards a report on a username to the repository and returns its result unchanged.
 */
package app.user

import app.profiles.ProfileRepository

open class ReportUserUseCase constructor(private val profileRepository: ProfileRepository) {

  open fun reportUser(username: String) = profileRepository.report(username)

}
