/*
 * Opens the search screen by asking the stored activity's ActivityFlow to navigate to a new
 * SearchButtonersLayout.Factory.
 */
package app.discover.di

import android.app.Activity
import com.b21.feature.discover.buttoners.search.SearchButtonersLayout
import flowhistory.ActivityFlow

/**
 * Implements search navigation.
 */
open class DiscoverNavigator(activity: Activity) {

    private val nav: Activity

    init {
        nav = activity
    }

    open fun openSearch() {
        ActivityFlow.get(nav).navigate(SearchButtonersLayout.Factory())
    }
}
