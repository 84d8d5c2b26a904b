/*
 * Turns clicks on one View into an Observable that emits Unit for each click. On subscription it
 * installs a listener that is also the subscriber's disposable, and disposing removes the listener
 * from the view again.
 */
package view.clicks

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer

internal class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, checkMainThread reports an error to the observer, so subscription
        // ends here.
        if (!com.jakewharton.rxbinding3.internal.checkMainThread(observer)) {
            return
        }
        val listener = ClickListener(view, observer)
        // onSubscribe comes before the listener is attached, so the observer holds the disposable
        // before any click arrives.
        observer.onSubscribe(listener)
        // This replaces any listener already on the view, so a second subscription takes over the
        // view's only click listener.
        view.setOnClickListener(listener)
    }

    private class ClickListener(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnClickListener {
        override fun onDispose() {
            // MainThreadDisposable calls onDispose on the main thread.
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Clicks that arrive after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
