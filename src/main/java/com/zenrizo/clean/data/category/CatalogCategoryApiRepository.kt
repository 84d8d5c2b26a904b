/*
 * Wraps the category REST call. It converts the domain age range with toData, passes the other
 * filters through unchanged, and composes the Retrofit reply into the app's Response type.
 */
package com.zenrizo.clean.data.category

import app.model.Response
import app.profiles.AgeRange
import category.Category
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import io.reactivex.Single

open class CatalogCategoryApiRepository(private val catalogCategoryRestApi: CatalogCategoryRestApi) {

    open fun categories(
        ageGroup: AgeRange,
        genderId: String,
        countryCode: String,
        brandId: String?,
        isShopInAppEnable: Boolean
    ): Single<Response<List<Category>, Boolean>> {
        // The Single still fails on network errors; CatalogCategoryDataRepository catches them
        // with onErrorReturn.
        return catalogCategoryRestApi.categories(ageGroup.toData(), genderId, countryCode, brandId, isShopInAppEnable)
          .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
    }

}
