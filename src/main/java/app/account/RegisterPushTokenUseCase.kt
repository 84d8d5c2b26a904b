package app.account

import app.model.Response
import io.reactivex.Single
import payment.AuthTokenReader
import repository.NotificationRegisterRepository

/**
 * Registers the device's push token with the backend for the signed-in user. Without a session
 * nothing is sent and the state is NO_LOGIN; otherwise the backend's answer gives SUCCESS or
 * FAILURE.
 */
open class RegisterPushTokenUseCase(
    private val repository: NotificationRegisterRepository,
    private val session: AuthTokenReader
) {
    enum class State { SUCCESS, FAILURE, NO_LOGIN }

    open fun execute(pushToken: String): Single<Response<Unit, State>> =
        if (session.getAuthToken() == null) {
            Single.just(Response(Unit, State.NO_LOGIN))
        } else {
            repository.registerForNotifications(pushToken)
                .map { Response(it.data, if (it.state) State.SUCCESS else State.FAILURE) }
        }
}
