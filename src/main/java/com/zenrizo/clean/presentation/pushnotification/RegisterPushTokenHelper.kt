/*
 * Schedules push-token registration in WorkManager. It first cancels every job tagged
 * "RegisterPushTokenWorker", so earlier pending or running registrations give way to the newest
 * one.
 */
package com.zenrizo.clean.presentation.pushnotification

import android.content.Context
import androidx.work.WorkManager

open class RegisterPushTokenHelper(private val context: Context) {

  open fun enqueueTokenRegistration(refreshedToken: String?) {
    val workManager = WorkManager.getInstance(context)
    workManager.cancelAllWorkByTag("RegisterPushTokenWorker")
    workManager.enqueue(RegisterPushTokenWorker.enqueueWork(refreshedToken))

  }
}
