package app.di.simpleproductdetail

/**
 * Lets the simple product detail screen obtain its component from the application.
 */
interface ProductDetailComponentProvider {
    val simpleProductDetailComponent: ProductDetailComponent
}
