/*
 * Wraps ProductRestApi calls in Rx Singles and passes each one through a NetTransformer, which
 * turns the Retrofit response into a result type keyed by domain models. Only getCreateProduct
 * yields a Result with a Throwable side; the other methods yield a Response whose second type is
 * Boolean.
 */
package com.zenrizo.clean.data.product

import result.Result
import app.model.Page
import app.model.Response
import app.product.search.DomainProductCreate
import app.product.search.Product
import io.reactivex.Single
import com.zenrizo.clean.data.base.NetTransformer

open class ProductApiRepository(private val productRestApi: ProductRestApi) {

    /**
     * The type arguments pair the wire type ProductCreateApi with DomainProductCreate, the type
     * carried by the emitted Result.
     */
    open fun getCreateProduct(url: String): Single<Result<Throwable, DomainProductCreate>> =
            productRestApi.getCreateProduct(url).compose(NetTransformer.retrofitResponseToEitherTransformer<ProductCreateApi,
                                                  DomainProductCreate>())

    open fun createProduct(product: DomainProductCreate): Single<Response<Product, Boolean>> {
        // The domain object is wrapped as ProductCreateV2 before sending; the reply is read as
        // ProductApi and emitted as Product.
        val productCreateApi = ProductCreateV2(product)
        return productRestApi.createProduct(productCreateApi)
                .compose(NetTransformer.retrofitResponseTo21ResponseTransformer<ProductApi, Product>())
    }

    open fun product(id: String): Single<Response<Product, Boolean>> =
            productRestApi.product(id)
                    .compose(NetTransformer.retrofitResponseTo21ResponseTransformer<ProductApi, Product>())

    /**
     * Both similar-product calls decode ProductRestApi.ResponseList into a Page of Product lists.
     * This one builds the request from a product id and a country code, while similarProductsUrl
     * takes a ready URL.
     */
    open fun similarProducts(productId: String, countryCode: String): Single<Response<Page<List<Product>>, Boolean>> =
            productRestApi.similarProducts(productId = productId, countryCode = countryCode)
                    .compose(NetTransformer.retrofitResponseTo21ResponseTransformer<ProductRestApi.ResponseList, Page<List<Product>>>())

    open fun similarProductsUrl(url: String): Single<Response<Page<List<Product>>, Boolean>> =
            productRestApi.similarProductsUrl(url)
                    .compose(NetTransformer.retrofitResponseTo21ResponseTransformer<ProductRestApi.ResponseList, Page<List<Product>>>())
}
