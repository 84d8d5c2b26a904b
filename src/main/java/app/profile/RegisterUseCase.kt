/*
 * Registers a user by email through AuthRepository. When the Single emits a Success, it records
 * sign-up analytics with the new user's id. doOnSuccess only adds side effects, so the emitted
 * Result reaches the caller untouched, and a Failure passes through with no tracking.
 */
package app.profile

import app.analytics2.SignUpTracker
import app.profiles.AuthRepository
import app.profiles.Country
import app.profiles.Gender
import io.reactivex.Single
import signup.RegisteredUser
import signup.SignupMethod
import result.Result
import java.util.Date

open class RegisterUseCase(
    private val userRegistrationRepo: AuthRepository,
    private val registrationEventManager: SignUpTracker
)  {

    open fun register(
        username: String,
        password: String,
        email: String,
        fullName: String,
        gender: Gender,
        country: Country,
        birthDay: Date,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): Single<Result<Throwable, RegisteredUser>> {
        // Arguments are positional. Swapping the two Booleans would flip policy and marketing
        // consent without a type error.
        return userRegistrationRepo.register(
            username,
            password,
            email,
            fullName,
            gender,
            country,
            birthDay,
            isPolicyAccepted,
            isMarketingAccepted
        ).doOnSuccess { result ->
            when(result) {
                is Result.Success -> {

                    val user = result.value

                    // Both events fire only on success. A failure is passed on as a value, so
                    // the caller still goes on to sign-in.
                    registrationEventManager.trackFacebookRegistration(SignupMethod.EMAIL)
                    // user.id ties the completion event to the account that was just created.
                    registrationEventManager.trackSignUpCompleted(SignupMethod.EMAIL, user.id)
                }
                is Result.Failure -> Unit
            }
        }
    }
}
