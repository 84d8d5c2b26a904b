package view.clicks

import android.view.View
import io.reactivex.Observable

/**
 * Custom Rx stream for the click callback on a [View].
 */
object ViewClicks {

    @JvmStatic
    fun clicks(view: View): Observable<Unit> {
        return view.clicks()
    }

}
