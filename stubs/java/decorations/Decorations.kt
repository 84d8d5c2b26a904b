/*
 * Stand-in for the unserved item-decoration library (package decorations) that the following list
 * uses: space after each row, set per view type from dimension resources. Only the members that the
 * code calls.
 */
package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun vertical(context: Context): SpacingBuilder = SpacingBuilder(context)

class SpacingBuilder(private val context: Context) {
    private var defaultSpacing = 0
    private val spacings = HashMap<Int, Int>()
    private val undecorated = HashSet<Int>()

    fun defaultSpacing(resource: Int) = apply { defaultSpacing = size(resource) }

    fun viewTypeSpacing(viewType: Int, resource: Int) = apply { spacings[viewType] = size(resource) }

    /** A null decoration leaves rows of that view type without any space. */
    fun viewTypeDecoration(viewType: Int, decoration: RecyclerView.ItemDecoration?) = apply {
        if (decoration == null) undecorated.add(viewType) else undecorated.remove(viewType)
    }

    fun create(): RecyclerView.ItemDecoration {
        val default = defaultSpacing
        val byType = HashMap(spacings)
        val none = HashSet(undecorated)
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val type = parent.adapter?.getItemViewType(position) ?: return
                if (type in none) return
                outRect.bottom = byType[type] ?: default
            }
        }
    }

    private fun size(resource: Int) = context.resources.getDimensionPixelSize(resource)
}
