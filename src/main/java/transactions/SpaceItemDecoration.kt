/*
 * Gives every item a top gap of spaceHeight pixels, rounded to the nearest whole number (12.5f
 * becomes 13). Left, right and bottom offsets stay zero.
 */
package transactions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal class SpaceItemDecoration(
        private val spaceHeight: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        with(outRect) {
            top = spaceHeight.roundToInt()
            left = 0
            right = 0
            bottom = 0
        }
    }
}
