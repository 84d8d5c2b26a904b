/*
 * Logs the user out by running the repository logout alongside a block of view updates. It
 * navigates to the welcome screen once both finish. Nothing runs until the returned Completable is
 * subscribed.
 */
package auth.logout

import auth.oauth.OauthRepository
import auth.repository.LogoutRepository

open class LogoutPresenter(
    private val oauthRepository: OauthRepository,
    private val logoutRepository: LogoutRepository,
    private val logoutPresentation: LogoutView,
    private val computation: io.reactivex.Scheduler
) {

    open fun logout(): io.reactivex.Completable {
        // The name and the challenge account are read when logout() is called, not when the result
        // is subscribed.
        val name: String? = oauthRepository.getName()

        val challengeAccount: String? = oauthRepository.getChallengeAccount()

        val tasks = listOf(
            logoutRepository.logout(),
            io.reactivex.Completable.fromAction {
                logoutPresentation.clearUserData()
                logoutPresentation.showLoading()
                if (name != null) {
                    // The flag is true whenever challengeAccount differs from MANUAL_TOKEN,
                    // including when it is null.
                    logoutPresentation.showRevocationResult(name, challengeAccount != "MANUAL_TOKEN")
                }
            }.subscribeOn(computation)
        )

        // merge subscribes to both tasks at once. navigateToWelcome runs only if both complete, so
        // an error in either skips it.
        return io.reactivex.Completable.merge(tasks)
            .doOnComplete { logoutPresentation.navigateToWelcome() }
    }
}
