/*
 * Lets a host supply the product detail component to its callers.
 */
package app.di.simpleproductdetail

interface ComponentProvider {
    fun component(): ProductDetailComponent
}
