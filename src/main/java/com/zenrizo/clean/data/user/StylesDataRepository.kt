/*
 * Implements the domain ClustersRepository by forwarding each call unchanged to
 * StylesApiRepository, so callers depend only on the interface.
 */
package com.zenrizo.clean.data.user

import app.profiles.AgeRange
import app.profiles.Gender
import app.profiles.StyleItem
import app.profiles.ClustersRepository
import result.Result
import io.reactivex.Single

class StylesDataRepository(private val apiRepository: StylesApiRepository) : ClustersRepository {

    override fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single<Result<Throwable, List<StyleItem>>> =
            apiRepository.getClusters(country, gender, age)

}
