package app.extensions

import android.annotation.SuppressLint
import com.zenrizo.clean.data.base.net.ExceptionLogger
import java.util.concurrent.TimeUnit
import io.reactivex.observers.DisposableObserver as a_2
import io.reactivex.Flowable as h_2
import io.reactivex.Observer as t_2
import io.reactivex.Single as v_2

/**
 * Forwards each callback unchanged to the receiver.
 */
fun <T : Any> t_2<T>.toObserver() = object : a_2<T>() {
  override fun onComplete() = this@toObserver.onComplete()
  override fun onError(e: Throwable) = this@toObserver.onError(e)
  override fun onNext(t: T) = this@toObserver.onNext(t)
}

/**
 * Fire-and-forget: the subscription is not returned, hence the suppression; failures are only
 * logged, wrapped in RuntimeException.
 */
@SuppressLint("CheckResult")
fun <T: Any> h_2<T>.subscribeLoggedObservable(
  exceptionLogger: ExceptionLogger,
  onSuccess: (T) -> Unit,
) {
  take(1)
    .singleOrError()
    .timeout(10, TimeUnit.SECONDS)
    .subscribe(
      { onSuccess(it) },
      { exceptionLogger.logException(RuntimeException(it)) }
    )
}

@SuppressLint("CheckResult")
fun <T: Any> v_2<T>.subscribeLoggedSingle(
  exceptionLogger: ExceptionLogger,
  onSuccess: (T) -> Unit,
) {
  timeout(10, TimeUnit.SECONDS)
    .subscribe(
      { onSuccess(it) },
      { exceptionLogger.logException(RuntimeException(it)) }
    )
}
