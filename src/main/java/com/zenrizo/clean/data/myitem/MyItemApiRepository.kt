/*
 * Calls the Retrofit endpoints and composes each Single through netEitherUnit or netEither. The
 * result is a Result of Throwable holding either Unit or a domain Page of items.
 */
package com.zenrizo.clean.data.myitem

import app.items.MyItem
import app.model.Page
import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.NetTransformer.netEitherUnit
import io.reactivex.Single
import result.Result

open class MyItemApiRepository(private val api: MyItemRestApi) {
    open fun addMyItem(productId: String): Single<Result<Throwable, Unit>> = api.addProductToMyItems(productId)
            .compose(netEitherUnit())

    open fun myItems(query: String): Single<Result<Throwable, Page<List<MyItem>>>> = api.myItems(query)
            .compose(netEither { result: MyItemRestApi.MyItemsResult -> result.toDomain() })

    open fun myItemsUrl(url: String): Single<Result<Throwable, Page<List<MyItem>>>> = api.myItemsUrl(url)
            .compose(netEither { result: MyItemRestApi.MyItemsResult -> result.toDomain() })
}
