package com.zenrizo.clean.presentation.login.auth.instagram

import app.auth.LoginWithInstagram
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper
import app.auth2.InstagramAuthState
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import result.Result
import app.system.SystemRepository

class InstagramLoginActor(
    private val authWithCodeUseCase: LoginWithInstagram,
    private val registerPushTokenHelper: RegisterPushTokenHelper,
    private val systemInfoRepository: SystemRepository,
    private val main: u_2
) : (InstagramAuthState, SignInWish) -> p_2<out InstagramLoginEffect> {

    override fun invoke(state: InstagramAuthState, wish: SignInWish): p_2<out InstagramLoginEffect> {
        val observable = when (wish) {
            is SignInWish.SignIn -> getAccessToken(wish.url)
            is SignInWish.Start -> createInstagramInfoEffect()
        }

        return observable.toObservable().observeOn(main)
    }

    private fun getAccessToken(url: String): h_2<InstagramLoginEffect> = authWithCodeUseCase.loginWithInstagram(url)
        .map {
            when (it) {
                is Result.Success -> {
                    // The push token is registered only after a successful login.
                    registerPushTokenHelper.enqueueTokenRegistration(null)
                    InstagramLoginEffect.SignedIn
                }
                is Result.Failure -> InstagramLoginEffect.SignedInFail(it.value)
            }
        }
        .toFlowable()
        .startWith(InstagramLoginEffect.StartedLoading)

    /**
     * Start emits a single InstagramInfo effect built from the current system info.
     */
    private fun createInstagramInfoEffect(): h_2<InstagramLoginEffect> = h_2.just(
        InstagramLoginEffect.InstagramInfo(
            systemInfoRepository.getInstagramInfo()!!.loginUrl,
            systemInfoRepository.getInstagramInfo()!!.loginRedirectUrl
        )
    )
}
