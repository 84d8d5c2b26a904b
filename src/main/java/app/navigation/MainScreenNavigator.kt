/*
 * Opens filter results inside a new MainActivity by passing a FilterPostResultsView.Key through
 * newNavigationIntent. The filterRequest may be null and goes into the key unchanged.
 */
package app.navigation

import com.zenrizo.clean.presentation.MainActivity
import com.b21.feature.filterpost.presentation.filterposts.FilterPostResultsView
import app.filter.model.FilterRequest
import di.CyvoRaNavigator
import androidx.appcompat.app.AppCompatActivity

class MainScreenNavigator(
        private val activity: AppCompatActivity,
        private val mainNavigator: Navigator
) : CyvoRaNavigator {
    override fun showFilterResults(filterRequest: FilterRequest?) {
        activity.startActivity(
                MainActivity.newNavigationIntent(
                        activity,
                        FilterPostResultsView.Key(filterRequest)
                )
        )
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : CyvoRaNavigator.Factory {
        /**
         * Each instance is built with both the given activity and a Navigator bound to that same
         * activity.
         */
        override fun create(activity: AppCompatActivity): CyvoRaNavigator {
            return MainScreenNavigator(activity, factory.createNavigator(activity))
        }
    }
}
