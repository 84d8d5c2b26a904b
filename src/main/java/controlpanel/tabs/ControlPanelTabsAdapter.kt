/*
 * A PagerAdapter with one page per InboxItemStatus value. Each page is a ControlPanelView that
 * instantiateItem creates and adds to the pager, and destroyItem removes it again. Page titles are
 * string resources chosen by the page's status.
 */
package controlpanel.tabs

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.b21.feature.controlpanel.R
import com.b21.feature.controlpanel.presentation.screen.ControlPanelView
import inbox.InboxItemStatus

/**
 * The control panel's pages, one moderation list per status: new, seen and discarded posts.
 */
class ControlPanelTabsAdapter(private val activity: Activity, private val resources: Resources) : PagerAdapter() {

  /**
   * Pages follow the enum's declaration order, so position i shows the i-th InboxItemStatus
   * constant.
   */
  private val tabs = InboxItemStatus.values()

  override fun getCount(): Int = tabs.size

  override fun instantiateItem(container: ViewGroup, position: Int): Any =
      ControlPanelView.create(activity, tabs[position]).also { container.addView(it) }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    container.removeView(item as View)
  }

  /**
   * The page object is the view itself, so an identity check is enough.
   */
  override fun isViewFromObject(view: View, item: Any): Boolean = view === item

  /**
   * The when covers every InboxItemStatus with no else branch, so adding a status does not compile
   * until that status is given a title.
   */
  override fun getPageTitle(position: Int): CharSequence = resources.getString(when (tabs[position]) {
    InboxItemStatus.NEW -> R.string.control_panel_tab_new
    InboxItemStatus.SEEN -> R.string.control_panel_tab_seen
    InboxItemStatus.DISCARDED -> R.string.control_panel_tab_discarded
  })
}
