/*
 * Sends errors to Crashlytics. One overload wraps the error with a location note and keeps the
 * original as cause; the other writes it to the local log first.
 */
package com.zenrizo.clean.data.base.net

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

open class ExceptionLogger {

    open fun logException(throwable: Throwable, place: String) {
        FirebaseCrashlytics.getInstance().recordException(Throwable(throwable.message + ", in $place", throwable))
    }

    open fun logException(throwable: Throwable) {
        Logger.log(throwable, "Silent error")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
