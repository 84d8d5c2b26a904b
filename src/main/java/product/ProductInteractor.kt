/*
 * Passes product creation, lookup by id and forced refresh by id straight to ProductRepository,
 * returning its results unchanged.
 */
package product

import app.product.search.DomainProductCreate
import app.product.search.ProductRepository

class ProductInteractor(private val repository: ProductRepository) {

    fun createProduct(product: DomainProductCreate) = repository.createProduct(product)

    fun refreshProduct(id: String) = repository.productForceRefresh(id)

    fun getProduct(id: String) = repository.product(id)

}
