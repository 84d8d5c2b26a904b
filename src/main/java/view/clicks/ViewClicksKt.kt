package view.clicks

import android.view.View
import io.reactivex.Observable

/**
 * Custom Rx stream for the click callback on a [View].
 */
fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
