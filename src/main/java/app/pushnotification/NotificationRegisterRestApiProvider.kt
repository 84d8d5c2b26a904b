/*
 * Creates the notification register REST API from a Retrofit instance, which generates the
 * interface's implementation.
 */
package app.pushnotification

import com.zenrizo.clean.data.auth.NotificationRegisterRestApi
import retrofit2.Retrofit

abstract class NotificationRegisterRestApiProvider {

  companion object {
    fun createNotificationRegisterApi(
        retrofit: Retrofit): NotificationRegisterRestApi {
      return retrofit.create(NotificationRegisterRestApi::class.java)
    }
  }
}
