package viewutils

import android.view.View

object DensityUtils {
    fun dpToPx(view: View, dp: Int): Float = dp * view.resources.displayMetrics.density
}
