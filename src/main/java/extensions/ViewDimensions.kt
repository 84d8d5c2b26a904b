package extensions

import android.view.View

/** dp in pixels at this view's display density. */
fun View.dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
