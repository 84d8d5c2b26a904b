/*
 * Forwards previous user info reads, updates and cache clearing to the repository, plus a user
 * info refresh that returns nothing.
 */
package app.user.settings

import io.reactivex.Flowable

open class PreviousUserInfoUseCase(private val selfRepository: UserRepository) {
  open fun clearPreviousUserInfo() = selfRepository.clearPreviousUserInfoCache()

  open fun getPreviousUserInfo(): Flowable<PreviousUserInfo> = selfRepository.getPreviousUserInfo()

  open fun refreshUserInfo() {
    selfRepository.refreshUserInfo()
  }

  open fun updatePreviousUserInfo() = selfRepository.updatePreviousUserInfo()
}
