package app.component

import productshare.ProductShareView

/**
 * Hands out the factory of the product share navigator; ActivityComponent implements it.
 */
interface ComponentFactoryProvider {
    fun productShareComponentFactory(): ProductShareView.Factory
}
