/*
 * Declares a Dagger builder that takes a CoreComponent and a NetworkProvider and builds the
 * account dependencies.
 */
package altero

import app.di3.CoreComponent
import app.network.NetworkProvider
import dagger.Component

interface AccountComponent : AccountDependencies {

  @Component.Builder
  interface Builder {

    fun with(component: CoreComponent): Builder

    fun with(component: NetworkProvider): Builder

    fun build(): AccountDependencies
  }
}
