package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies the offset on every side, halving the top offset for the items at positions 1 and 2.
 */
class HalfTopSpacingDecoration(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Integer division: an offset of 9 gives a top of 4 at positions 1 and 2. Every other
        // position keeps the full offset.
        val topOffset = if (itemPosition == 1 || itemPosition == 2) mItemOffset / 2 else mItemOffset
        outRect.set(mItemOffset, topOffset, mItemOffset, mItemOffset)
    }
}
