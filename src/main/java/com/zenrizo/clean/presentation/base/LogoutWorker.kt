/*
 * Ends a logged-out session on the backend in the background. enqueueWork packs the push token and
 * the access token into a one-time request that waits for a network connection. doWork injects its
 * repositories, then blocks first on unregistering the push token and then on revoking the access
 * token. It succeeds only when both report a true state. A false state or any exception asks
 * WorkManager to retry, and the retry repeats both calls; missing input fails the work for good.
 */
package com.zenrizo.clean.presentation.base

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import appcomponent.component
import auth.AuthRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import repository.NotificationRegisterRepository

/**
 * After a logout, takes the device's push token off the server with the access token of the
 * session that ended, then revokes that token (the counterpart of RegisterPushTokenWorker).
 */
class LogoutWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

  companion object {
    private const val PUSH_TOKEN = "PUSH_TOKEN"
    private const val ACCESS_TOKEN = "ACCESS_TOKEN"

    /**
     * The tag lets callers find or cancel this work by name.
     */
    fun enqueueWork(pushToken: String, accessToken: String): WorkRequest =
        OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .setInputData(Data.Builder().putString(PUSH_TOKEN, pushToken).putString(ACCESS_TOKEN, accessToken).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("LogoutWorker")
            .build()
  }

  /**
   * All three fields stay null until doWork injects them.
   */
  @JvmField var authRepository: AuthRepository? = null
  @JvmField var exceptionLogger: ExceptionLogger? = null
  @JvmField var notificationRegisterRepository: NotificationRegisterRepository? = null

  override fun doWork(): ListenableWorker.Result {
    // This must come first, because the fields above are null until injection sets them.
    applicationContext.component().injectLogoutWorker(this)
    // A missing key means the input was not built by enqueueWork; failure() stops the work without
    // any retry.
    val pushToken = inputData.getString(PUSH_TOKEN) ?: return ListenableWorker.Result.failure()
    val accessToken = inputData.getString(ACCESS_TOKEN) ?: return ListenableWorker.Result.failure()
    return try {
      // && short-circuits, so the token is revoked only after the unregister reports true.
      // blockingGet holds the worker's background thread until each call ends.
      if (notificationRegisterRepository!!.unregisterForNotifications(pushToken, accessToken).blockingGet().state &&
          authRepository!!.revokeAccessToken(accessToken).blockingGet().state) {
        ListenableWorker.Result.success()
      } else {
        ListenableWorker.Result.retry()
      }
    } catch (e: Exception) {
      // The logger is read with ?., so a null logger still leads to the retry below.
      exceptionLogger?.logException(e)
      ListenableWorker.Result.retry()
    }
  }
}
