package view.clicks

import android.view.View
import io.reactivex.Observable as p_2

/**
 * Custom Rx stream for the click callback on a [View].
 */
fun View.clicks(): p_2<Unit> = ViewClickObservable(this)
