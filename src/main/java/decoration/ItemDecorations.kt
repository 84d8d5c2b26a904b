/*
 * Builds RecyclerView item decorations from dimension, colour and drawable resources. Builder
 * keeps four two-slot arrays, where index 0 is the horizontal axis and index 1 the vertical.
 * build() copies these arrays into a Decoration, so later builder calls leave decorations already
 * built unchanged. For each item, Decoration works out whether the item follows another in its row
 * and whether it lies below the first row. It then reserves padding, space and divider thickness
 * before the item on those axes and draws the dividers into that gap.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Space, padding and dividers between a RecyclerView's items, built from resources. An orientation
 * is RecyclerView's: 0 (HORIZONTAL) acts between the items of a row, 1 (VERTICAL) between the
 * rows, 2 both.
 */
object ItemDecorations {

    /**
     * with, builder and create are alternatives that each return a new Builder.
     */
    @JvmStatic
    fun with(context: Context) = Builder(context)

    @JvmStatic
    fun builder(context: Context) = Builder(context)

    @JvmStatic
    fun create(context: Context) = Builder(context)

    class Builder(private val context: Context) {
        // Slot 0 is RecyclerView.HORIZONTAL and slot 1 is VERTICAL, because those constants are 0
        // and 1.
        private val space = IntArray(2)
        private val padding = IntArray(2)
        private val dividers = arrayOfNulls<Drawable>(2)
        private val thickness = IntArray(2)

        fun spacing(orientation: Int, resource: Int) = apply { set(orientation) { space[it] = size(resource) } }

        fun horizontal(resource: Int) = spacing(RecyclerView.HORIZONTAL, resource)

        fun vertical(resource: Int) = spacing(RecyclerView.VERTICAL, resource)

        // 2 is neither HORIZONTAL nor VERTICAL, so set() applies the size to both axes.
        fun spaceRes(resource: Int) = spacing(2, resource)

        fun padding(orientation: Int, resource: Int) = apply { set(orientation) { padding[it] = size(resource) } }

        /** A drawable or colour (1dp thick) is drawn; a dimension gives a blank divider of that thickness. */
        fun divider(orientation: Int, resource: Int) = apply {
            val blank = context.resources.getResourceTypeName(resource) == "dimen"
            // A dimension gets a transparent ColorDrawable, which keeps the gap but draws nothing
            // visible. Any other resource is loaded, and the !! throws if it does not resolve.
            val drawable = if (blank) ColorDrawable(0) else ContextCompat.getDrawable(context, resource)!!
            set(orientation) {
                dividers[it] = drawable
                // A dimension uses its pixel size. A colour, which loads as a ColorDrawable, is
                // one dp rounded, for example 3 px at density 2.75. Other drawables use their
                // intrinsic width for the horizontal axis and their height for the vertical, with
                // -1 raised to 0.
                thickness[it] = when {
                    blank -> size(resource)
                    drawable is ColorDrawable -> Math.round(context.resources.displayMetrics.density)
                    it == RecyclerView.HORIZONTAL -> drawable.intrinsicWidth.coerceAtLeast(0)
                    else -> drawable.intrinsicHeight.coerceAtLeast(0)
                }
            }
        }

        fun horizontalDrawable(resource: Int) = divider(RecyclerView.HORIZONTAL, resource)

        fun verticalDrawable(resource: Int) = divider(RecyclerView.VERTICAL, resource)

        fun build(): RecyclerView.ItemDecoration = Decoration(space.clone(), padding.clone(), dividers.clone(), thickness.clone())

        private fun size(resource: Int) = context.resources.getDimensionPixelSize(resource)

        // Orientation 1 runs only the vertical action, 0 only the horizontal, and any other value
        // both.
        private fun set(orientation: Int, action: (Int) -> Unit) {
            if (orientation != RecyclerView.VERTICAL) action(RecyclerView.HORIZONTAL)
            if (orientation != RecyclerView.HORIZONTAL) action(RecyclerView.VERTICAL)
        }
    }

    private class Decoration(
        private val space: IntArray,
        private val padding: IntArray,
        private val dividers: Array<Drawable?>,
        private val thickness: IntArray
    ) : RecyclerView.ItemDecoration() {

        /**
         * Items without an adapter position get nothing here. Every other item gets padding on all
         * four sides, plus space and thickness before it on each axis where it follows another
         * item. For example, padding 4, space 8 and thickness 2 give the second item in a row a
         * left offset of 14.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val (afterInRow, afterFirstRow) = place(view, parent) ?: return
            outRect.set(padding[0], padding[1], padding[0], padding[1])
            if (afterInRow) outRect.left += space[0] + thickness[0]
            if (afterFirstRow) outRect.top += space[1] + thickness[1]
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val (afterInRow, afterFirstRow) = place(child, parent) ?: continue
                dividers[0]?.takeIf { afterInRow }?.let {
                    // The divider ends padding and space short of the child's left edge, so it
                    // fills the start of the gap reserved above. For example, with left 100,
                    // padding 4, space 8 and thickness 2, it spans 86 to 88.
                    val right = child.left - padding[0] - space[0]
                    it.setBounds(right - thickness[0], child.top, right, child.bottom)
                    it.draw(canvas)
                }
                dividers[1]?.takeIf { afterFirstRow }?.let {
                    val bottom = child.top - padding[1] - space[1]
                    it.setBounds(child.left, bottom - thickness[1], child.right, bottom)
                    it.draw(canvas)
                }
            }
        }

        /** Whether the item follows another in its row, and whether it lies below the first row. */
        private fun place(view: View, parent: RecyclerView): Pair<Boolean, Boolean>? {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return null
            // GridLayoutManager extends LinearLayoutManager, so it has to be matched first; any
            // other manager is treated as a vertical list.
            return when (val manager = parent.layoutManager) {
                is GridLayoutManager -> {
                    // In a vertical grid, spanIndex is the item's column and the span group is its
                    // row; a horizontal grid swaps the two. For example, with 3 spans of size 1,
                    // position 4 has span 1 and group 1, giving (true, true).
                    val span = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                    val group = manager.spanSizeLookup.getSpanGroupIndex(position, manager.spanCount)
                    if (manager.orientation == RecyclerView.VERTICAL) Pair(span > 0, group > 0) else Pair(group > 0, span > 0)
                }
                is StaggeredGridLayoutManager -> {
                    val span = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                    // Staggered grids have no span groups, so an item counts as past the first row
                    // once its position reaches spanCount. With 2 spans, that means position 2
                    // onward.
                    val later = position >= manager.spanCount
                    if (manager.orientation == RecyclerView.VERTICAL) Pair(span > 0, later) else Pair(later, span > 0)
                }
                is LinearLayoutManager -> if (manager.orientation == RecyclerView.HORIZONTAL) Pair(position > 0, false) else Pair(false, position > 0)
                else -> Pair(false, position > 0)
            }
        }
    }
}

/**
 * A top-level shortcut that returns a new Builder, as ItemDecorations.with does.
 */
fun decorations(context: Context) = ItemDecorations.Builder(context)
