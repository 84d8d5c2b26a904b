package app.profiles

import auth.Auth
import com.zenrizo.clean.domain.auth.RegisterException
import signup.RegisteredUser
import io.reactivex.Single as v_2
import result.Result as a_2
import java.util.Date

interface AuthRepository {

    /**
     * Sends the full profile together with both consent flags.
     */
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
    ): v_2<a_2<Throwable, RegisteredUser>>

    /**
     * Takes a token instead of password, email, name and gender, and reports errors as
     * RegisterException.
     */
    fun registerWithFacebook(
        token: String,
        userName: String,
        country: Country,
        birthDay: Date,
        isPolicyAccepted: Boolean,
        isMarketingAccepted: Boolean
    ): v_2<a_2<RegisterException, Auth>>
}
