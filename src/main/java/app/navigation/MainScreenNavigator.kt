package app.navigation

import com.zenrizo.clean.presentation.MainActivity
import com.b21.feature.filterpost.presentation.filterposts.FilterPostResultsView
import app.filter.model.FilterRequest
import di.CyvoRaComponent
import androidx.appcompat.app.AppCompatActivity

class MainScreenNavigator(
        private val activity: AppCompatActivity,
        private val mainNavigator: Navigator
) : CyvoRaComponent {
    /**
     * A null filterRequest is still wrapped in a FilterPostKey, and the new MainActivity is
     * started anyway; nothing here checks for null.
     */
    override fun inject(filterRequest: FilterRequest?) {
        activity.startActivity(
                MainActivity.newNavigationIntent(
                        activity,
                        FilterPostResultsView.Key(filterRequest)
                )
        )
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : CyvoRaComponent.ComponentFactory {
        override fun create(activity: AppCompatActivity): CyvoRaComponent {
            return MainScreenNavigator(activity, factory.createNavigator(activity))
        }
    }
}
