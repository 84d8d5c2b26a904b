/*
 * Turns SearchProduct queries into SearchProductRestApi calls and converts the HTTP response.
 * productsCatalog and productsUrl become Result values through the either transformer, while
 * productsDIYMatcher becomes a Response through a different transformer. The isShopInAppEnable
 * flag sets at most one of two filters: true sends shoppable=true, false sends inCatalogue=true,
 * and null sends neither.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import result.Result
import app.model.Page
import io.reactivex.Single
import app.product.search.ProductSearchResult
import app.product.search.SearchProduct

open class SearchProductApiRepository(private val productRestApi: SearchProductRestApi) {

    /**
     * ageGroup is converted with toData only when it is set; the other fields are passed through
     * as they are.
     */
    open fun productsCatalog(
            searchProduct: SearchProduct): Single<Result<Throwable, Page<ProductSearchResult>>> =
            productRestApi.products(
                    gender = searchProduct.genderId,
                    country = searchProduct.countryCode,
                    ageGroup = searchProduct.ageGroup?.toData(),
                    brandName = searchProduct.brandName,
                    categoryId = searchProduct.categoryId,
                    priceMin = searchProduct.priceMin,
                    priceMax = searchProduct.priceMax,

                    inCatalogue = getInCatalogue(searchProduct.isShopInAppEnable),
                    shoppable = getShoppable(searchProduct.isShopInAppEnable),

                    q = searchProduct.query,
                    sort = searchProduct.sort,
                    topBrands = searchProduct.topBrands,
                    minDiscountPercentage = searchProduct.minDiscountPercentage,
                    offline = searchProduct.offline,
                    createdAfter = searchProduct.createdAfter,
                    brandId = searchProduct.brandId
            ).compose(NetTransformer.retrofitResponseToEitherTransformer())

    /**
     * Only productUrl and brandId are set. The result becomes a Response rather than a Result.
     */
    open fun productsDIYMatcher(brandId: String, url: String) =
            productRestApi.products(url = url, brandId = brandId)
                    .compose(NetTransformer.retrofitResponseTo21ResponseTransformer<SearchProductRestApi.ResultProducts, Page<ProductSearchResult>>())

    /**
     * Uses the same either transformer as productsCatalog, so a full URL fetched here yields the
     * same Result of a Page.
     */
    open fun productsUrl(url: String) =
            productRestApi.productsUrl(url).compose(NetTransformer.retrofitResponseToEitherTransformer())

    // Only a disabled in-app shop asks for catalogue products; otherwise no filter
    private fun getInCatalogue(isShopInAppEnable: Boolean?) = when (isShopInAppEnable) {
        // An enabled shop adds no catalogue filter; only the shoppable filter from getShoppable
        // applies.
        true -> null
        false -> true
        else -> null
    }

    // Only an enabled in-app shop asks for shoppable products; otherwise no filter
    private fun getShoppable(isShopInAppEnable: Boolean?) = when (isShopInAppEnable) {
        true -> true
        // A disabled shop relies on the inCatalogue filter from getInCatalogue instead.
        false -> null
        else -> null
    }
}
