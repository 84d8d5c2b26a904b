/*
 * Declares the network component and the builder that takes its core, database and logout-view
 * inputs before build.
 */
package app.network

import app.di3.CoreComponent
import auth.logout.LogoutView
import com.zenrizo.clean.data.base.dependency.DatabaseComponent

/** The network component that DaggerComponent builds. */
interface NetworkComponent : NetworkProvider {

    interface Builder {

        fun with(coreComponent: CoreComponent): Builder

        fun with(databaseComponent: DatabaseComponent): Builder

        fun withLogoutPresentation(logoutView: LogoutView): Builder

        /**
         * presentationComponent only forwards to withLogoutPresentation, so both names set the
         * same logout view.
         */
        fun presentationComponent(logoutView: LogoutView): Builder = withLogoutPresentation(logoutView)

        fun build(): NetworkComponent
    }
}
