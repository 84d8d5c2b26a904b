package view.clicks

import android.view.View
import io.reactivex.Observable as p_2

/**
 * Custom Rx stream for the click callback on a [View].
 */
object ViewClicks {

    @JvmStatic
    fun clicks(view: View): p_2<Unit> {
        return view.clicks()
    }

}
