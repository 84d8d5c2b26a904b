/*
 * RxJava helpers that wrap an Observer as a disposable one and subscribe fire-and-forget with a
 * 10-second timeout, sending errors to ExceptionLogger.
 */
package app.extensions

import android.annotation.SuppressLint
import com.zenrizo.clean.data.base.net.ExceptionLogger
import java.util.concurrent.TimeUnit
import io.reactivex.observers.DisposableObserver
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.Single

/**
 * Forwards each event to the wrapped observer, so the subscription can be disposed.
 */
fun <T : Any> Observer<T>.toObserver() = object : DisposableObserver<T>() {
  override fun onComplete() = this@toObserver.onComplete()
  override fun onError(e: Throwable) = this@toObserver.onError(e)
  override fun onNext(t: T) = this@toObserver.onNext(t)
}

/**
 * The Disposable is discarded, so callers cannot cancel this subscription.
 */
@SuppressLint("CheckResult")
fun <T: Any> Flowable<T>.subscribeLoggedObservable(
  exceptionLogger: ExceptionLogger,
  onSuccess: (T) -> Unit,
) {
  // Only the first item is used; an empty source makes singleOrError fail with
  // NoSuchElementException, which gets logged.
  take(1)
    .singleOrError()
    .timeout(10, TimeUnit.SECONDS)
    .subscribe(
      { onSuccess(it) },
      { exceptionLogger.logException(RuntimeException(it)) }
    )
}

@SuppressLint("CheckResult")
fun <T: Any> Single<T>.subscribeLoggedSingle(
  exceptionLogger: ExceptionLogger,
  onSuccess: (T) -> Unit,
) {
  // Errors, including a TimeoutException after 10 seconds, are wrapped in RuntimeException and
  // logged, and onSuccess is not called.
  timeout(10, TimeUnit.SECONDS)
    .subscribe(
      { onSuccess(it) },
      { exceptionLogger.logException(RuntimeException(it)) }
    )
}
