/*
 * Declares the highlights component. Its builder gathers the parent components, brand dependencies
 * and a presenter-factory provider, build() yields the component, and the component then supplies
 * builders for the two HighlightsView sub-components.
 */
package app.highlights3

import abtest.AbTestComponent
import app.brand2.BrandDependencies
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.model.RepositoryContainer
import app.component.AppComponent as UseCaseComponent
import com.b21.feature.highlights.presentation.HighlightsView

interface HighlightsComponent {

    interface Builder {

        fun withHostModule(component: ApplicationComponent): Builder
        fun withActivityModule(component: AppComponent): Builder
        fun withNetworkModule(component: UseCaseComponent): Builder
        fun withImageModule(component: AbTestComponent): Builder
        fun withStorageModule(component: RepositoryContainer): Builder

        /**
         * This provider's one member returns a HighlightsOutNavigator.Factory, the source of
         * navigators for highlights.
         */
        fun withDependencies(component: HighlightsPresenterFactoryProvider): Builder

        /**
         * with is overloaded by parameter type: CoreComponent here and BrandDependencies below.
         */
        fun with(component: CoreComponent): Builder
        fun with(component: BrandDependencies): Builder
        fun build(): HighlightsComponent

    }

    /**
     * These are two separate builders: this one for DiscountsComponent, the next for
     * NewInsComponent.
     */
    fun getHighlightsComponent(): HighlightsView.DiscountsComponent.Builder
    fun getHighlightsPresenterComponent(): HighlightsView.NewInsComponent.Builder

}
