package app.component

import productshare.ProductShareOutNavigator

/**
 * Hands out the factory of the product share navigator; ActivityComponent implements it.
 */
interface ComponentFactoryProvider {
    fun productShareComponentFactory(): ProductShareOutNavigator.Factory
}
