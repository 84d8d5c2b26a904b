/*
 * Supplies the catalog colours that posts can be filtered by, for a gender, country and optional
 * age range, as a stream.
 */
package com.zenrizo.core.model.colorfilter

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import io.reactivex.Flowable

interface ColorFilterRepository {
    /**
     * Each Response pairs the colour list with a Boolean; ageRange may be null.
     */
    fun filterPostsColors(
        gender: Gender,
        countryCode: String,
        ageRange: AgeRange?
    ): Flowable<Response<List<CatalogColor>, Boolean>>

    fun filterPostsColorsForceRefresh(
        gender: Gender,
        countryCode: String,
        ageRange: AgeRange?
    )
}
