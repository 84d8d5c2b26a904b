/*
 * Draws a drawable as a horizontal divider below every attached RecyclerView child. The divider is
 * inset by the list's padding plus optional left and right margins.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R
import androidx.appcompat.content.res.AppCompatResources

class DividerDecoration(context: Context, private val leftMargin: Int = 0, private val rightMargin: Int = 0, drawableRes: Int = R.drawable.divider) : RecyclerView.ItemDecoration() {

    /**
     * Loaded on the first draw, without locking because drawing runs on the UI thread; the !!
     * throws if the resource cannot be resolved.
     */
    private val drawable: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        AppCompatResources.getDrawable(context, drawableRes)!!
    }

    /**
     * Runs before the children draw and reserves no item offsets, so the divider is visible only
     * where a gap already exists below an item. Example: width 1080, both paddings 16, leftMargin
     * 32 gives left 48 and right 1064.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
