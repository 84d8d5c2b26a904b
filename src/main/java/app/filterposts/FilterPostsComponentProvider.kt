/*
 * Declares a provider of the filter posts component builder, and a builder that assembles the
 * provider from parent components. Each setter returns the builder so calls can chain, and build
 * returns the finished provider.
 */
package app.filterposts

import abtest.AbTestComponent
import app.component.AppComponent as UseCaseComponent
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.feature.contract.NavigatorProvider
import com.b21.feature.filterpost.presentation.filterposts.FilterPostResultsView

interface FilterPostsComponentProvider {

  fun getFilterPostsComponentBuilder(): FilterPostResultsView.FilterPostsComponent.Builder

  interface Builder {

    fun setAppComponent(component: ApplicationComponent): Builder

    fun setActivityComponent(component: AppComponent): Builder

    /**
     * UseCaseComponent is an import alias for app.component.AppComponent, a different type from
     * the app.di3.AppComponent taken by setActivityComponent.
     */
    fun setDataComponent(component: UseCaseComponent): Builder

    fun setNavigationComponent(component: AbTestComponent): Builder

    fun setFeedComponent(component: NavigatorProvider): Builder

    fun with(coreComponent: CoreComponent): Builder

    fun build(): FilterPostsComponentProvider
  }
}
