/*
 * Calls the clusters endpoint, turning a nullable Gender into the 0 or 1 query value and AgeRange
 * into its data form. The response then passes through NetTransformer.netEither, with a mapper
 * that converts StylesApi into a list of StyleItem.
 */
package com.zenrizo.clean.data.user

import app.profiles.AgeRange
import app.profiles.Gender
import app.profiles.StyleItem
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toData
import result.Result
import io.reactivex.Single

open class StylesApiRepository(private val api: StylesRestApi) {

    open fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single<Result<Throwable, List<StyleItem>>> =
            api.getClusters(country = country,
                    // the API expects 0 for men and 1 for women
                    isWoman = when (gender) {
                        Gender.MALE -> 0
                        Gender.FEMALE -> 1
                        // A null gender sends a null isWoman, which Retrofit leaves out of the
                        // query string.
                        null -> null
                    },
                    ageGroup = age?.toData()
            ).compose(NetTransformer.netEither { response: StylesApi -> response.toDomain() })

}
