/*
 * Starts AppsFlyer tracking, attaches the conversion listener, and can set the customer user id
 * from the first result of the self-loading use case. That first emission goes through
 * IsRightMapper, which drops a Left. It then goes through EitherValueMapper, which unwraps the
 * Right, and CustomerIdSetter passes the string to the library. Any error in the stream reaches
 * ErrorRethrower.
 */
package app.core

import android.app.Application
import android.os.Looper
import app.profile.SelfUseCase
import com.zenrizo.R
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import result.Result

open class AppsFlyerRegistrator(
    private val application: Application,
    private val appsFlyerConversionListener: AppsFlyerConversionListener,
    private val appsFlyerLibLazy: dagger.Lazy<AppsFlyerLib>,
    private val getMeUseCase: SelfUseCase
) {
  open fun register(setCustomerId: Boolean) {
    // Callers must run register off the main thread. On the main thread it throws before the
    // library is fetched or tracking starts.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw IllegalStateException("Initializing AppsFlyerRegistrator on main thread.")
    }
    val appsFlyer = appsFlyerLibLazy.get()
    appsFlyer.startTracking(application, application.getString(R.string.appsflyer_dev_key))
    appsFlyer.registerConversionListener(application, appsFlyerConversionListener)

    // With setCustomerId false, tracking and the listener are still set up, but no customer id is
    // loaded.
    if (!setCustomerId) return
    // take(1) then singleOrError fails if loadMe completes without emitting. The filter turns the
    // Single into a Maybe, so a Left completes empty and no id is set.
    getMeUseCase.loadMe()
        .take(1)
        .singleOrError()
        .filter(IsRightMapper)
        .map(EitherValueMapper)
        .subscribe(
            CustomerIdSetter(appsFlyer),
            ErrorRethrower
        )
  }

  private object IsRightMapper : Function1<Result<Throwable, String>, Boolean> {
    override operator fun invoke(either: Result<Throwable, String>): Boolean {
      return either.isRight()
    }
  }

  /**
   * Only Result.Right carries a value here. Any Result.Left that reaches this mapper throws
   * IllegalStateException.
   */
  private object EitherValueMapper : Function1<Result<Throwable, String>, String> {
    override operator fun invoke(either: Result<Throwable, String>): String {
      return when (either) {
        is Result.Right ->
          either.value
        is Result.Left ->
          throw IllegalStateException("We just handle the right!")
      }
    }
  }

  private class CustomerIdSetter(
      private val lib: AppsFlyerLib
  ) : Function1<String, Unit> {
    override operator fun invoke(v: String) {
      lib.setCustomerUserId(v)
    }
  }

  /**
   * Wraps the error, even a null one, in a RuntimeException and throws it from the error callback.
   */
  private object ErrorRethrower : Function1<Throwable?, Unit> {
    override operator fun invoke(throwable: Throwable?) {
      throw RuntimeException(throwable)
    }
  }
}
