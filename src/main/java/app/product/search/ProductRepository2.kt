package app.product.search

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single as v_2
import result.Result as a_2

interface ProductRepository2 {

    fun products(searchProduct: SearchProduct): Flowable<a_2<Throwable, Page<Product2>>>

    /**
     * Takes the same search as products() but returns nothing.
     */
    fun productsForceRefresh(searchProduct: SearchProduct)

    fun productByBrandIdAndUrl(brandId: String, url: String): v_2<Response<Product, Boolean>>

    fun productsByUrl(url: String)
}
