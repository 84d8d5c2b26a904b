/*
 * Supplies the two home pager tabs, Following at position 0 and For You at position 1, with titles
 * from string resources. Because the view type equals the position, onCreateViewHolder turns it
 * into the matching FeedType and builds a FeedView with the shared click listener.
 * onBindViewHolder then tags each view with its position. Any other position or view type throws.
 */
package com.zenrizo.clean.presentation.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.di2.AppComponent
import app.feed.home.FeedType
import app.pager.PagerAdapter
import com.zenrizo.R

class FeedTabsAdapter(
    private val context: Context,
    private val component: AppComponent,
    private val clickListener: () -> Unit,
) : PagerAdapter<PagerAdapter.ViewHolder>() {

  /**
   * The tag is the class's canonical name plus the position, so each tab's view gets a distinct
   * tag.
   */
  private fun positionTag(position: Int) = "${FeedTabsAdapter::class.java.canonicalName!!}.position: $position"

  override fun getPageTitle(position: Int): CharSequence = when (position) {
    0 -> context.resources.getString(R.string.home_following_tab_title)
    1 -> context.resources.getString(R.string.home_for_you_tab_title)
    else -> throw IllegalArgumentException("wtf?")
  }

  override fun getCount() = 2

  // Each tab has its own view type, equal to its position
  override fun getItemViewType(position: Int) = position

  private class TabViewHolder(view: View) : PagerAdapter.ViewHolder(view)

  override fun onBindViewHolder(holder: PagerAdapter.ViewHolder, position: Int) {
    holder.itemView.tag = positionTag(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerAdapter.ViewHolder {
    return when (viewType) {
      0 -> TabViewHolder(FeedView.Key(FeedType.FOLLOWING, clickListener).createView(component.activity(), parent))
      1 -> TabViewHolder(FeedView.Key(FeedType.FOR_YOU, clickListener).createView(component.activity(), parent))
      else -> throw IllegalArgumentException("wtf?")
    }
  }
}
