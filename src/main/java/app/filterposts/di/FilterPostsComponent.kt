/*
 * Declares the filter-posts dependency graph contract. The component returns a builder, and each
 * parent component is passed through the builder before build() assembles it.
 */
package app.filterposts.di

import app.component.AppComponent as UseCaseComponent
import app.brand2.BrandDependencies
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.zenrizo.clean.data.base.dependency.DatabaseComponent
import com.b21.feature.filterpostsections.presentation.FiltersPostActivity
import di.ParentComponentProvider

interface FilterPostsComponent {
    fun getBuilder(): FiltersPostActivity.FiltersPostComponent.Builder

    interface Builder {
        fun withAppComponent(component: ApplicationComponent): Builder
        fun withParentComponent(component: AppComponent): Builder
        fun build(): FilterPostsComponent
        /**
         * UseCaseComponent is an import alias for app.component.AppComponent, a different type
         * from the app.di3.AppComponent that withParentComponent takes.
         */
        fun withActivityComponent(component: UseCaseComponent): Builder
        fun withViewModelComponent(component: ParentComponentProvider): Builder
        /**
         * Overloads of with are resolved by the argument's static type.
         */
        fun with(component: DatabaseComponent): Builder
        fun with(component: CoreComponent): Builder
        fun with(component: BrandDependencies): Builder
        fun with(component: NetworkProvider): Builder
    }
}
