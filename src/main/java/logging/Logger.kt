package logging

import timber.log.Timber

/**
 * The app's log calls, written through Timber: messages at debug level, errors at error level.
 */
object Logger {

  fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

  fun log(throwable: Throwable) = Timber.e(throwable)

  fun log(throwable: Throwable, message: String) = Timber.e(throwable, message)

  fun logMessage(message: String, vararg args: Any?) = Timber.d(message, *args)

  fun logThrowable(throwable: Throwable) = Timber.e(throwable)

  fun debug(message: String) = Timber.d(message)

  fun d(throwable: Throwable) = Timber.d(throwable)

  fun error(message: String) = Timber.e(message)

  fun error(throwable: Throwable) = Timber.e(throwable)

  fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
