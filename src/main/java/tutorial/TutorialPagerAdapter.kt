/*
 * setPages replaces the list and tells the pager to rebuild, and the pager then reads getCount and
 * builds each page it needs through instantiateItem. That method returns the page's own
 * FrameLayout as its key object, so isViewFromObject can match by identity and destroyItem can
 * remove that same view.
 */
package tutorial

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows the tutorial pages in the welcome screen's pager: each page is its picture over its
 * background.
 */
class TutorialPagerAdapter : PagerAdapter() {

    /**
     * Starts empty, so getCount reports zero pages until setPages is called.
     */
    private var pages: List<TutorialPage> = emptyList()

    fun setPages(pages: List<TutorialPage>) {
        this.pages = pages
        // Without this, the pager keeps showing the old count and pages.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position must be below pages.size, or this lookup throws.
        val page = pages[position]
        val context = container.context
        val pageView = FrameLayout(context).apply {
            setBackgroundResource(page.background)
            addView(ImageView(context).apply {
                setImageResource(page.image)
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        container.addView(pageView)
        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
