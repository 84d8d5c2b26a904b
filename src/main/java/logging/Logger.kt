package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber (debug and info messages, errors with their throwable).
 */
object Logger {
  fun log(message: String) = Timber.i(message)
  fun log(throwable: Throwable) = Timber.w(throwable)
  fun log(throwable: Throwable, message: String) = Timber.w(throwable, message)
  fun logMessage(format: String, vararg args: Any?) = Timber.i(format, *args)
  fun logThrowable(throwable: Throwable) = Timber.e(throwable)
  fun debug(message: String) = Timber.d(message)
  fun d(throwable: Throwable) = Timber.d(throwable)
  fun error(message: String) = Timber.e(message)
  fun error(throwable: Throwable) = Timber.e(throwable)
  fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
