/*
 * Contract between the registration screen and its store. The view emits RegisterStep wishes from
 * getWishes and receives store state through onNext, failures through onError and one-off actions
 * through onAction.
 */
package com.zenrizo.clean.presentation.login.register

import app.profiles.Country
import app.profiles.Gender
import io.reactivex.Observable
import com.zenrizo.clean.presentation.login.register.RegisterStore.State
import signup.SignupMethod
import java.util.Date

interface RegistrationView {

    fun onNext(model: State)

    fun onError(error: RegisterError)
    fun onAction(action: Action)

    fun getWishes(): Observable<RegisterStep>

    /**
     * Every action except NameAction and SignUpAction carries the SignupMethod origin, so the
     * handler can tell an email sign-up from a Facebook one.
     */
    sealed class Action {
        // Birthday and gender are both nullable here, unlike in AgeGenderFinished, so handlers
        // must cope with either one missing.
        data class AgeGenderAction(
            val birthday: Date?,
            val gender: Gender?,
            val origin: SignupMethod
        ) : Action()

        data class CountrySelectAction(
            val country: Country?,
            val origin: SignupMethod
        ) : Action()

        data class NameAction(
            val name: String
        ) : Action()

        data class SignUpAction(
            val email: String,
            val password: String,
            val isPolicyAccepted: Boolean,
            val isMarketingAccepted: Boolean
        ) : Action()

        data class OriginBirthdayAction(
            val origin: SignupMethod,
            val birthday: Date
        ) : Action()

        data class UsernameAction(
            val name: String,
            val username: String,
            val origin: SignupMethod
        ) : Action()
    }

    /**
     * FACEBOOK_ACCOUNT_EXISTS is kept apart from GENERIC_ERROR so the view can react to it
     * differently.
     */
    enum class RegisterError { FACEBOOK_ACCOUNT_EXISTS, GENERIC_ERROR }
}
