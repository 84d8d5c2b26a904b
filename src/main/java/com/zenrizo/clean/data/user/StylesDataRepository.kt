package com.zenrizo.clean.data.user

import app.profiles.AgeRange
import app.profiles.Gender
import app.profiles.StyleItem
import app.profiles.ClustersRepository as StylesRepository
import result.Result as Either
import io.reactivex.Single

/**
 * Passes calls straight to StylesApiRepository with no caching or extra mapping.
 */
class StylesDataRepository(private val apiRepository: StylesApiRepository) : StylesRepository {

    override fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single<Either<Throwable, List<StyleItem>>> =
            apiRepository.getClusters(country, gender, age)

}
