/*
 * Declares a brand component whose builder takes a network provider and builds the brand
 * dependencies.
 */
package app.brand2

import app.network.NetworkProvider

interface BrandComponent : BrandDependencies {

  interface Builder {

    fun with(client: NetworkProvider): Builder

    fun build(): BrandDependencies
  }
}
