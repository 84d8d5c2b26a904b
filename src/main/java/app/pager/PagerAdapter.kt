package app.pager

import android.view.View
import android.view.ViewGroup

/**
 * A ViewPager adapter in the RecyclerView style: each page is a holder created for its view type
 * and then bound to its position.
 */
abstract class PagerAdapter<VH : PagerAdapter.ViewHolder> : androidx.viewpager.widget.PagerAdapter() {

  abstract class ViewHolder(val itemView: View)

  open fun getItemViewType(position: Int): Int = 0

  abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

  abstract fun onBindViewHolder(holder: VH, position: Int)

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val holder = onCreateViewHolder(container, getItemViewType(position))
    onBindViewHolder(holder, position)
    container.addView(holder.itemView)
    return holder
  }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    @Suppress("UNCHECKED_CAST")
    container.removeView((item as VH).itemView)
  }

  override fun isViewFromObject(view: View, item: Any): Boolean = (item as ViewHolder).itemView === view
}
