/*
 * Maps each wish to a stream of effects. Start yields one InstagramInfo with the login and
 * redirect URLs from the system repository. SignIn runs the Instagram login on the redirect URL,
 * emitting StartedLoading first and then SignedIn or SignedInFail. Each stream is delivered on the
 * main scheduler.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import app.auth.LoginWithInstagram
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper
import app.auth2.InstagramAuthState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result
import app.system.SystemRepository

class InstagramLoginActor(
    private val authWithCodeUseCase: LoginWithInstagram,
    private val registerPushTokenHelper: RegisterPushTokenHelper,
    private val systemInfoRepository: SystemRepository,
    private val main: Scheduler
) : (InstagramAuthState, SignInWish) -> Observable<out InstagramLoginEffect> {

    override fun invoke(state: InstagramAuthState, wish: SignInWish): Observable<out InstagramLoginEffect> {
        val observable = when (wish) {
            is SignInWish.SignIn -> getAccessToken(wish.url)
            is SignInWish.Start -> createInstagramInfoEffect()
        }

        return observable.toObservable().observeOn(main)
    }

    private fun getAccessToken(url: String): Flowable<InstagramLoginEffect> = authWithCodeUseCase.loginWithInstagram(url)
        .map {
            when (it) {
                is Result.Success -> {
                    // Push token registration is queued only on success, before SignedIn is
                    // emitted.
                    registerPushTokenHelper.enqueueTokenRegistration(null)
                    InstagramLoginEffect.SignedIn
                }
                is Result.Failure -> InstagramLoginEffect.SignedInFail(it.value)
            }
        }
        .toFlowable()
        .startWith(InstagramLoginEffect.StartedLoading)

    /**
     * Both !! calls throw if the repository holds no Instagram info, and they run while invoke
     * builds this Flowable, not on subscription.
     */
    private fun createInstagramInfoEffect(): Flowable<InstagramLoginEffect> = Flowable.just(
        InstagramLoginEffect.InstagramInfo(
            systemInfoRepository.getInstagramInfo()!!.loginUrl,
            systemInfoRepository.getInstagramInfo()!!.loginRedirectUrl
        )
    )
}
