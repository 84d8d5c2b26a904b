package app.di.simpleproductdetail

/**
 * Implemented by the application, which holds the graph's simple product detail component.
 */
interface ProductDetailComponentProvider {
    val simpleProductDetailComponent: ProductDetailComponent
}
