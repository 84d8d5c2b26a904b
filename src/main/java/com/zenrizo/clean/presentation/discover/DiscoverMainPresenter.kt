/*
 * Drives the discover screen's tab host. On start it gives the view the fixed list of posts and
 * buttoners tabs and the result of the universal-search use case. It reports tab selections as
 * navigation analytics events and forwards search requests to the navigator. It keeps no state, so
 * saveState returns null and restoreState ignores its argument.
 */
package com.zenrizo.clean.presentation.discover

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.base.state.StateSaver
import com.zenrizo.clean.presentation.discover.DiscoverScreens.Screen.DISCOVER_BUTTONERS
import com.zenrizo.clean.presentation.discover.DiscoverScreens.Screen.DISCOVER_POSTS
import com.zenrizo.clean.presentation.navigation.OutNavigator
import com.zenrizo.core.analytics.events.NavigationEventManager
import feature.search.universal.abtest.domain.UniversalSearchABTestUseCase

internal class DiscoverMainPresenter(
  private val view: DiscoverView,
  private val universalSearchABTestUseCase: UniversalSearchABTestUseCase,
  private val navigationEventManager: NavigationEventManager,
  private val navigator: OutNavigator
) : DefaultLifecycleObserver, StateSaver {

  /**
   * The list order sets the tab positions: 0 is posts and 1 is buttoners, and selectTab indexes
   * into this list.
   */
  private val tabs = listOf(DISCOVER_POSTS, DISCOVER_BUTTONERS)

  /**
   * Any position other than 0 or 1 makes tabs[position] throw IndexOutOfBoundsException.
   */
  fun selectTab(position: Int) {
    when (tabs[position]) {
      DISCOVER_BUTTONERS -> navigationEventManager.discoverButtonersTabSelected()
      DISCOVER_POSTS -> navigationEventManager.discoverPostsTabSelected()
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    view.setScreensToTabsLayout(tabs)
    view.setUniversalSearch(universalSearchABTestUseCase.execute())
  }

  fun openSearch() {
    navigator.goToSearch()
  }

  override fun saveState(): Parcelable? = null

  override fun restoreState(state: Parcelable?) {}
}
