/*
 * Supplies a CyvoRaNavigator by passing the activity to the injected factory; the factory's create
 * decides what is built.
 */
package app.filterposts.di

import androidx.appcompat.app.AppCompatActivity
import di.CyvoRaNavigator

abstract class FilterPostsViewModelModule {
    companion object {
        fun provideViewModel(activity: AppCompatActivity, factory: CyvoRaNavigator.Factory)
                : CyvoRaNavigator {
            return factory.create(activity)
        }
    }
}
