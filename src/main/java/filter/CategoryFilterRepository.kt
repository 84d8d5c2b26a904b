/*
 * Category source keyed by gender, country code and an age group that may be null. One call
 * streams category lists, and the other forces a reload.
 */
package filter

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import category.Category
import io.reactivex.Flowable

interface CategoryFilterRepository {
    fun filterPostsCategories(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    ): Flowable<Response<List<Category>, Boolean>>

    fun filterPostsCategoriesForceRefresh(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    )
}
