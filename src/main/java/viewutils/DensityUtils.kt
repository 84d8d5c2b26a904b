/*
 * Converts dp to pixels for a view through the imported dpToPx extension.
 */
package viewutils

import android.view.View
import extensions.dpToPx as viewDpToPx

object DensityUtils {
    fun dpToPx(view: View, dp: Int): Float = view.viewDpToPx(dp)
}
