package registration2

import app.profiles.Country
import auth.Auth
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.domain.auth.RegisterException
import com.b21.feature.registerlogin.data.FacebookRegistrationBody
import com.b21.feature.registerlogin.data.RegisterBody
import io.reactivex.Single
import okio.ByteString.Companion.encodeUtf8
import result.Result
import signup.RegisteredUser
import java.text.SimpleDateFormat
import java.util.Date

open class RegisterRepository(private val api: RegisterRestApi) {

    open fun registerUser(
            userName: String,
            password: String,
            email: String,
            fullName: String,
            gender: String,
            country: Country,
            birthDay: Date,
            isPolicyAccepted: Boolean,
            isMarketingAccepted: Boolean
    ): Single<Result<Throwable, RegisteredUser>> {

        // Hash of the user name and the salt, sent along with the registration
        val secretToken =
                "$userName$SALT".encodeUtf8().md5().hex()

        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe; it
        // uses the default locale and time zone.
        val birthDayFormatted = SimpleDateFormat(PARSE_DATE_FORMAT).format(birthDay)
        return api.registerUser(RegisterBody(
                userName, password, email, fullName, gender, country.countryId, birthDayFormatted, secretToken, isPolicyAccepted, isMarketingAccepted))
                .compose(NetTransformer.netEither { it.toDomain() })
    }

    open fun registerWithFacebook(
            token: String,
            userName: String,
            country: Country,
            birthDay: Date,
            isPolicyAccepted: Boolean,
            isMarketingAccepted: Boolean
    ): Single<Result<RegisterException, Auth>> {

        val birthDayFormatted = SimpleDateFormat(PARSE_DATE_FORMAT).format(birthDay)
        // The argument order differs from RegisterBody: here the birthday comes before the country
        // id.
        return api.registerThroughFb(FacebookRegistrationBody(
                token, userName, birthDayFormatted, country.countryId, isPolicyAccepted, isMarketingAccepted))
                .compose(NetTransformer.netEitherCustomError({ RegisterException.Default(it) },
                        { status, _ ->
                            when (status) {
                                // A 422 reply maps to the already-registered case. Any other
                                // failing status becomes Default carrying the code, such as
                                // "Unhandled http code 500".
                                422 -> RegisterException.FacebookAccountAlreadyRegistered
                                else -> RegisterException.Default("Unhandled http code $status")
                            }
                        },
                        { it.toDomain() }
                ))
    }

    companion object {
        const val SALT = "YOUR_REGISTER_SALT"

        const val PARSE_DATE_FORMAT = "yyyy-MM-dd"
    }
}
