package app.discover.di

import abtest.AbTestComponent
import com.b21.feature.discover.buttoners.ButtonersCollectionView
import com.b21.feature.discover.buttoners.search.SearchButtonersLayout
import com.b21.feature.discover.editorial.EditorialCustomView
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsView
import com.b21.feature.discover.editorial.feature.products.EditorialProductsView
import com.b21.feature.discover.filter.FilterButtonsView
import com.b21.feature.discover.highlights.DiscoverHighlightsCustomView
import com.b21.feature.discover.presentation.DiscoverView
import core.AccountComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.model.RepositoryContainer
import settings.AppComponent

/**
 * Gives the builder of each discover view's subcomponent from one shared graph.
 */
interface DiscoverComponent {
    val presentationComponent: DiscoverView.Component.Builder
    val searchComponent: SearchButtonersLayout.Component.Builder
    val highlightsComponent: DiscoverHighlightsCustomView.ViewInjector.Builder
    val buttonersComponent: ButtonersCollectionView.Component.Builder
    val editorialComponent: EditorialCustomView.Component.ComponentBuilder
    val productsComponent: EditorialProductsView.Component.Builder
    val postsComponent: EditorialPostsView.Component.Builder
    val filterComponent: FilterButtonsView.ViewInjector.Builder

    /**
     * Every parent dependency is set before build(). Parameter names do not match their types, so
     * pass each argument by its type; withMediaComponent, for example, takes an AbTestComponent.
     */
    interface Builder {
        fun build(): DiscoverComponent

        fun withCore(core: CoreComponent): Builder

        fun withCoreComponent(coreComponent: ApplicationComponent): Builder

        fun with(account: AccountComponent): Builder

        fun withSettingsComponent(settings: AppComponent): Builder

        fun withMediaComponent(media: AbTestComponent): Builder

        fun withNavigationComponent(nav: RepositoryContainer): Builder

        /**
         * This parent provides the presenterFactory used by discover screens.
         */
        fun withParentComponent(componentProvider: DiscoverFactoryProvider): Builder
    }
}
