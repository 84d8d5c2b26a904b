/*
 * Sets up the forgot-password screen logic on MVICore's actor-reducer model. Wishes go to
 * ForgotPasswordActor, which uses the password recovery use case and the given main scheduler to
 * produce effects. ForgotPasswordReducer folds those effects into ForgotPasswordState, and
 * ForgotPasswordNewsMapper turns them into one-off news. The state starts with every flag false,
 * and there is no bootstrapper.
 */
package login.forgotpassword

import app.auth.RecoverPassword
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordActor
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordEffect
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordNews
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordNewsMapper
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordReducer
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordWish
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Scheduler

open class ForgotPasswordFeature(
        forgotPasswordUseCase: RecoverPassword,
        main: Scheduler
) : ActorReducerFeature<ForgotPasswordWish, ForgotPasswordEffect, ForgotPasswordState, ForgotPasswordNews>(
        ForgotPasswordState(
                false, false, false
        ),
        null,
        ForgotPasswordActor(forgotPasswordUseCase, main),
        ForgotPasswordReducer(),
        ForgotPasswordNewsMapper()
        )
