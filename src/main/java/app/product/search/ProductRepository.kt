/*
 * Declares product access: creating a hand-described product, fetching a create draft for a URL,
 * and observing or refreshing one product.
 */
package app.product.search

import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result

interface ProductRepository {

    fun createProduct(product: DomainProductCreate): Single<Response<Product, Boolean>>

    fun getCreateProduct(url: String): Single<Result<Throwable, DomainProductCreate>>

    fun product(id: String): Flowable<Response<Product, Boolean>>

    fun productForceRefresh(id: String)
}
