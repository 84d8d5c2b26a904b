/*
 * Declares the dependency graph contract for the copy-link button. A component hands out a
 * builder, and the builder takes each parent component it depends on before build() produces the
 * component. The overloaded with methods are chosen by the argument's static type at compile time.
 */
package app.copylink.di

import app.di3.AppComponent
import app.di3.ApplicationComponent
import app.di3.CoreComponent
import app.network.NetworkProvider
import com.zenrizo.clean.data.base.dependency.DomainEventsComponent
import com.b21.core.copysuperlinkbutton.presentation.CopyLinkIconButton

interface CopyLinkComponent {
    /**
     * Returns the builder type declared inside CopyLinkIconButton, not the
     * CopyLinkComponentBuilder nested below.
     */
    fun getBuilder(): CopyLinkIconButton.CopyLinkComponent.CopyLinkComponentBuilder

    interface CopyLinkComponentBuilder {
        fun withAppComponent(component: ApplicationComponent): CopyLinkComponentBuilder
        fun build(): CopyLinkComponent
        fun withActivityComponent(component: AppComponent): CopyLinkComponentBuilder
        fun with(component: DomainEventsComponent): CopyLinkComponentBuilder
        fun with(component: CoreComponent): CopyLinkComponentBuilder
        fun with(component: NetworkProvider): CopyLinkComponentBuilder
    }
}
