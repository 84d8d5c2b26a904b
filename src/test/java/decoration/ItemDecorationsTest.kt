/*
 * Checks ItemDecorations by laying out three 10-pixel items in a 500 by 500 RecyclerView and
 * reading where each item starts along the list. Without any decoration the starts would be 0, 10
 * and 20, so anything beyond that is offset the decoration added.
 */
package decoration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenrizo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The spaces and dividers that the app's lists put between their items. */
@RunWith(RobolectricTestRunner::class)
class ItemDecorationsTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Returns each child's top in a vertical list and its left in a horizontal one. The adapter
     * binds nothing, so the fixed 10 by 10 layout params alone set each item's size.
     */
    private fun gaps(orientation: Int, decoration: RecyclerView.ItemDecoration): List<Int> {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, orientation, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.addItemDecoration(decoration)
        // Measuring and laying out by hand creates the children at once, without a frame being
        // drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 500)
        return (0 until list.childCount).map { if (orientation == RecyclerView.VERTICAL) list.getChildAt(it).top else list.getChildAt(it).left }
    }

    @Test
    fun spaceGoesBetweenItemsAlongTheListOnly() {
        val space = context.resources.getDimensionPixelSize(R.dimen.large)
        // The first item stays at 0, so spacing goes only between items: the second starts after
        // one item and one space, the third after two of each.
        assertEquals(listOf(0, 10 + space, 20 + 2 * space), gaps(RecyclerView.VERTICAL, ItemDecorations.with(context).spacing(RecyclerView.VERTICAL, R.dimen.large).build()))
        assertEquals(listOf(0, 10, 20), gaps(RecyclerView.VERTICAL, ItemDecorations.with(context).spacing(RecyclerView.HORIZONTAL, R.dimen.large).build()))
        // a divider given as a dimension keeps its thickness on both axes
        assertEquals(listOf(0, 10 + space, 20 + 2 * space), gaps(RecyclerView.HORIZONTAL, ItemDecorations.builder(context).divider(2, R.dimen.large).build()))
    }

    @Test
    fun colourDividerReservesOneDp() {
        // A colour divider adds one dp per gap, so 0, 11 and 22 hold where one dp is one pixel, as
        // at Robolectric's default density.
        assertEquals(listOf(0, 11, 22), gaps(RecyclerView.VERTICAL, ItemDecorations.builder(context).divider(1, R.color.accent).build()))
    }
}
