package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter whose pages are plain views: each page is made by createPage, tagged by
 * setViewTag and added to the container, and removed again when the pager drops it.
 */
abstract class BaseViewPagerAdapter<V : View> : PagerAdapter() {

    abstract fun createPage(container: ViewGroup, position: Int): V

    abstract fun setViewTag(view: V, i: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = createPage(container, position)
        setViewTag(page, position)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
