/*
 * Hands the repository's account manager contact stream to callers unchanged.
 */
package app.user.settings

open class AccountManagerUseCase(private val selfRepository: UserRepository) {
  open fun getAccountManager() = selfRepository.getAccountManager()
}
