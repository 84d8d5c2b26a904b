package auth

import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.Single
import result.Result

/** Asks the backend to send a password-recovery mail for a username or an email. */
interface ForgotPasswordRepository {

    fun recoverPassword(recoverPassword: RecoverPasswordRequest): Single<Result<RecoverPasswordException, Unit>>
}
