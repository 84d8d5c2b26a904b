package repository

import app.model.Response
import io.reactivex.Single

/**
 * Registers the device's push token with the backend, and takes it off again (with the access
 * token of the session that ends) at logout.
 */
interface NotificationRegisterRepository {
  fun registerForNotifications(token: String): Single<Response<Unit, Boolean>>
  fun unregisterForNotifications(token: String, accessToken: String): Single<Response<Unit, Boolean>>
}
