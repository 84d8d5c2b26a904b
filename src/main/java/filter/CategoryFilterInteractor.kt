/*
 * Gives category filters for a gender, filling in country code and age group from
 * UserInfoRetriever before calling the repository. filterCategories returns a stream via retrieve.
 * refreshCategories forces a reload via refresh and drops its result.
 */
package filter

import app.model.Response
import app.profiles.Gender
import app.user.settings.UserInfoRetriever
import category.Category
import io.reactivex.Flowable

open class CategoryFilterInteractor(
    private val repository: CategoryFilterRepository,
    private val userInfoHelper: UserInfoRetriever
) {
    open fun filterCategories(gender: Gender): Flowable<Response<List<Category>, Boolean>> =
        userInfoHelper.retrieve {
            repository.filterPostsCategories(
                gender,
                it.countryCode,
                it.ageGroup
            )
        }

    /**
     * Nothing is returned, so new categories reach callers only through the filterCategories
     * stream.
     */
    open fun refreshCategories(gender: Gender) {
        userInfoHelper.refresh {
            repository.filterPostsCategoriesForceRefresh(
                gender,
                it.countryCode,
                it.ageGroup
            )
        }
    }
}
