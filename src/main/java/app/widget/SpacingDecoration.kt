/*
 * Adds the same pixel offset on all four sides of every item. The offset is given directly or read
 * from a dimension resource.
 */
package app.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelSize converts the dimension into whole pixels.
     */
    constructor(context: Context, itemOffsetId: Int) : this(context.resources.getDimensionPixelSize(itemOffsetId))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
    }
}
