/*
 * Builds an MVICore ActorReducerFeature for Instagram sign-in. SignInWish values go to the actor,
 * whose InstagramLoginEffect output the reducer folds into InstagramAuthState. SignInReducer,
 * passed as the news publisher, turns those effects into SignInEffect news.
 */
package app.auth2

import app.auth.LoginWithInstagram
import com.badoo.mvicore.feature.ActorReducerFeature
import app.system.SystemRepository
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginActor
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginEffect
import com.zenrizo.clean.presentation.login.auth.instagram.InstagramLoginReducer
import com.zenrizo.clean.presentation.login.auth.instagram.SignInEffect
import com.zenrizo.clean.presentation.login.auth.instagram.SignInReducer
import com.zenrizo.clean.presentation.login.auth.instagram.SignInWish
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper
import io.reactivex.Scheduler

class InstagramAuthViewModel(
    authWithCodeUseCase: LoginWithInstagram,
    registerPushTokenHelper: RegisterPushTokenHelper,
    systemInfoRepository: SystemRepository,
    main: Scheduler) :
        ActorReducerFeature<SignInWish, InstagramLoginEffect, InstagramAuthState, SignInEffect> (
        initialState = InstagramAuthState(redirectUrl = "", isLoading = false),
        actor = InstagramLoginActor(authWithCodeUseCase, registerPushTokenHelper, systemInfoRepository, main),
        reducer = InstagramLoginReducer(),
        newsPublisher = SignInReducer()
)
