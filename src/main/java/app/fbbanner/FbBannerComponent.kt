/*
 * Declares a component for the Facebook banner. Its builder takes the parent components and a
 * navigator-factory provider, build() yields the component, and the component then hands out the
 * builder for the banner view's own sub-component.
 */
package app.fbbanner

import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.component.AppComponent as UseCaseComponent
import com.b21.core.fbbanner.presentation.FacebookBannerCustomView

interface FbBannerComponent {

    interface Builder {

        fun withHostModule(component: ApplicationComponent): Builder
        fun withActivityModule(component: AppComponent): Builder
        fun withNetworkModule(component: UseCaseComponent): Builder

        fun withDependencies(component: FbBannerNavigatorFactoryProvider): Builder

        fun with(component: CoreComponent): Builder
        fun build(): FbBannerComponent

    }

    fun getPresenterComponent(): FacebookBannerCustomView.FacebookBannerComponent.FacebookBannerComponentBuilder

}
