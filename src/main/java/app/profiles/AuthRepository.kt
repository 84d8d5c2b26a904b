/*
 * Declares two registration calls. Each returns one Single that carries a Result, with the error
 * type first and the success value second.
 */
package app.profiles

import auth.Auth
import com.zenrizo.clean.domain.auth.RegisterException
import signup.RegisteredUser
import io.reactivex.Single
import result.Result
import java.util.Date

interface AuthRepository {

    fun register(
        userName: String,
        password: String,
        email: String,
        fullName: String,
        gender: Gender,
        country: Country,
        birthDay: Date,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): Single<Result<Throwable, RegisteredUser>>

    /**
     * Unlike register, the error side here is narrowed to RegisterException, and success yields an
     * Auth rather than a RegisteredUser.
     */
    fun registerWithFacebook(
        token: String,
        userName: String,
        country: Country,
        birthDay: Date,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): Single<Result<RegisterException, Auth>>
}
