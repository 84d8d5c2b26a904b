/*
 * Declares a component that hands out builders for two share-screen fragment components. Its
 * nested Builder takes a factory provider and several upstream components, and build then yields
 * the ShareComponent.
 */
package app.share4

import app.component.AppComponent as UseCaseComponent
import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.b21.feature.share.presentation.ShareFragment as SuperlinkShareFragment
import com.b21.feature.share.presentation.share.ShareFragment

interface ShareComponent {

    fun shareScreenComponent(): ShareFragment.Component.Builder

    fun superlinkComponent(): SuperlinkShareFragment.ShareFragmentComponent.Builder

    /**
     * Every setter returns the Builder, so the calls chain and end in build. The three overloads
     * named with are told apart only by argument type: DomainEventsComponent, CoreComponent or
     * NetworkProvider.
     */
    interface Builder {

        fun withFactoryProvider(factoryProvider: ShareFactoryProvider): Builder

        fun with(component: DomainEventsComponent): Builder

        fun with(component: CoreComponent): Builder

        fun withTokenComponent(component: UseCaseComponent): Builder

        fun withCoreComponent(component: ApplicationComponent): Builder

        fun withAccountComponent(component: AppComponent): Builder

        fun build(): ShareComponent

        fun with(component: NetworkProvider): Builder

    }

}
