/*
 * Declares the Discover feature's component. Its accessor methods hand out builders for the
 * per-view child components: presentation, search, highlights, buttoners, editorial, products,
 * posts and filter. A nested Builder collects the parent dependencies before build() creates the
 * component. Callers reach an instance through Context.getDiscoverComponent, which reads it from
 * the application context.
 */
package app.discover.di

import abtest.AbTestComponent
import com.b21.feature.discover.buttoners.ButtonersCollectionView
import com.b21.feature.discover.buttoners.search.SearchButtonersLayout
import com.b21.feature.discover.editorial.EditorialCustomView
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsView
import com.b21.feature.discover.editorial.feature.products.EditorialProductsView
import com.b21.feature.discover.filter.FilterButtonsView
import com.b21.feature.discover.highlights.DiscoverHighlightsCustomView
import com.b21.feature.discover.presentation.DiscoverViewImpl
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.model.RepositoryContainer
import app.component.AppComponent

interface DiscoverComponent {
    fun presentationComponent(): DiscoverViewImpl.DiscoverViewComponent.DiscoverViewComponentBuilder
    fun searchComponent(): SearchButtonersLayout.Component.Builder
    fun highlightsComponent(): DiscoverHighlightsCustomView.ViewInjector.Builder
    fun buttonersComponent(): ButtonersCollectionView.ButtonersCollectionComponent.ButtonersCollectionComponentBuilder
    fun editorialComponent(): EditorialCustomView.Component.ComponentBuilder
    fun productsComponent(): EditorialProductsView.Component.Builder
    fun postsComponent(): EditorialPostsView.Component.Builder
    fun filterComponent(): FilterButtonsView.ViewInjector.Builder

    /**
     * Every parent dependency is set before build(). Parameter names do not match their types, so
     * pass each argument by its type; feedComponent, for example, takes an AbTestComponent.
     */
    interface Builder {
        /**
         * build() returns the DiscoverComponent, and every setter returns the Builder so the
         * setters can be chained before it.
         */
        fun build(): DiscoverComponent

        /**
         * with is the only setter whose name is not a component name; it takes the CoreComponent.
         */
        fun with(core: CoreComponent): Builder

        fun storeComponent(coreComponent: ApplicationComponent): Builder

        fun notificationComponent(account: app.di3.AppComponent): Builder

        fun imageComponent(settings: AppComponent): Builder

        fun feedComponent(media: AbTestComponent): Builder

        fun dataComponent(nav: RepositoryContainer): Builder

        /**
         * mediaComponent takes a DiscoverFactoryProvider, which supplies the
         * DiscoverPresenterView.Factory.
         */
        fun mediaComponent(componentProvider: DiscoverFactoryProvider): Builder
    }
}
