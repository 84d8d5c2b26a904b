package com.zenrizo.clean.data.wishlist

import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.NetTransformer.netEitherUnit

import app.model.Page

import app.product.search.Product

import io.reactivex.Single

import result.Result

open class WishListApiRepository(private val restApi: WishlistRestApi) {

    open fun getWishlists(): Single<Result<Throwable, List<String>>> = restApi.getWishLists()
            .compose(netEither { it.toDomain() })

    open fun getNextPage(url: String): Single<Result<Throwable, Page<List<Product>>>> =
            restApi.getNextPage(url).compose(netEither { it.toDomain() })

    /**
     * Success carries only Unit, so callers learn whether the add or remove worked but not what
     * the list now holds.
     */
    open fun addProductToWishList(wishListId: String, productId: String):
            Single<Result<Throwable, Unit>> = restApi.addProductToWishList(wishListId, productId)
            .compose(netEitherUnit())

    open fun removeProductFromWishList(wishListId: String, productId: String):
            Single<Result<Throwable, Unit>> = restApi.removeProductFromWishList(wishListId, productId)
            .compose(netEitherUnit())

    open fun createWishList(productIds: List<String>):
            Single<Result<Throwable, String>> = restApi.createWishList(productIds)
            .compose(netEither { it.toDomain() })

    /**
     * Returns the same Page shape as getNextPage, so callers can handle both results the same way.
     */
    open fun getProducts(id: String): Single<Result<Throwable, Page<List<Product>>>> = restApi
            .getWishListProducts(id)
            .compose(netEither { it.toDomain() })
}
