package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter whose pages are plain views: createItem makes the page for a position and
 * it is added to the pager; when the pager drops it, it is removed and handed to destroyItem.
 */
abstract class ViewPagerAdapter<V : View> : PagerAdapter() {

  abstract fun createItem(container: ViewGroup, position: Int): V

  protected abstract fun destroyItem(item: V, position: Int)

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = createItem(container, position)
    container.addView(item)
    return item
  }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    @Suppress("UNCHECKED_CAST")
    val view = item as V
    container.removeView(view)
    destroyItem(view, position)
  }

  override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
