/*
 * Turns tab selections into RewardsTab values by tab position and ignores reselect and unselect
 * events.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chartfilter

import com.google.android.material.tabs.TabLayout
import app.rewards.model.RewardsTab

class TabSelectionListener(private val listener: RewardsTypeSelectorView.RewardsTypeListener) :
  TabLayout.OnTabSelectedListener {
  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // A null tab counts as position 0, and any position past 2 also maps to ALL; for example,
    // position 1 gives IN_APP.
    val type = when (tab?.position ?: 0) {
      0 -> RewardsTab.ALL
      1 -> RewardsTab.IN_APP
      2 -> RewardsTab.SUPERLINKS
      else -> RewardsTab.ALL
    }
    listener.onTypeSelected(type)
  }
}
