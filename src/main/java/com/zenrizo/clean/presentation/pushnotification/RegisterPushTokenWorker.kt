/*
 * Registers the device's push token through RegisterPushTokenUseCase in the background.
 * enqueueWork builds a one-time request that carries the token, possibly null, as input data. The
 * request waits for a network connection and carries the tag that RegisterPushTokenHelper cancels
 * by. doWork injects its dependencies and asks Firebase for the current token when none was given.
 * It then blocks on the use case and maps its state to a WorkManager result.
 */
package com.zenrizo.clean.presentation.pushnotification

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.google.firebase.iid.FirebaseInstanceId
import extensions.synchronousResult
import app.push.inject.notificationComponent
import app.account.RegisterPushTokenUseCase
import javax.inject.Inject

class RegisterPushTokenWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

  companion object {
    private var PUSH_TOKEN = "PUSH_TOKEN"

    fun enqueueWork(refreshedToken: String?): WorkRequest {
      return OneTimeWorkRequest.Builder(RegisterPushTokenWorker::class.java)
          .setInputData(buildInputData(refreshedToken))
          .setConstraints(Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build())
          .addTag("RegisterPushTokenWorker")
          .build()
    }

    private fun buildInputData(pushToken: String?): Data {
      val dataBuilder = Data.Builder()
      dataBuilder.put(PUSH_TOKEN, pushToken)
      return dataBuilder.build()
    }
  }

  @Inject lateinit var registerForNotificationsUseCase: RegisterPushTokenUseCase
  @Inject lateinit var exceptionLogger: ExceptionLogger

  override fun doWork(): ListenableWorker.Result {
    // Injection runs at the start of each execution, before either injected field is read.
    applicationContext.notificationComponent.inject(this)
    return try {
      var pushToken = inputData.getString(PUSH_TOKEN)
      // A null token, e.g. from enqueueTokenRegistration(null), is replaced by the instance id
      // token, fetched synchronously.
      if (pushToken == null) {
        val instanceId = FirebaseInstanceId.getInstance().instanceId
        pushToken = instanceId.synchronousResult().token
      }
      // SUCCESS ends the work, FAILURE asks WorkManager to retry later, and NO_LOGIN fails it for
      // good. Any exception, including a failed token fetch, is logged and also leads to a retry.
      when (registerForNotificationsUseCase.execute(pushToken).blockingGet().responseState) {
        RegisterPushTokenUseCase.State.SUCCESS -> ListenableWorker.Result.success()
        RegisterPushTokenUseCase.State.FAILURE -> ListenableWorker.Result.retry()
        RegisterPushTokenUseCase.State.NO_LOGIN -> ListenableWorker.Result.failure()
      }
    } catch (e: Exception) {
      exceptionLogger.logException(e)
      ListenableWorker.Result.retry()
    }
  }
}
