/*
 * Fetches categories for the current user by first resolving user info through UserInfoRetriever,
 * then passing its age group, gender and country code, with the category type, to
 * CategoryRepository. loadCategories returns the repository stream. refreshCategories forces a
 * repository refresh and returns nothing.
 */
package app.categories

import category.Category
import category.CategoryRepository
import app.model.Response
import app.model.toGenderString
import app.user.settings.UserInfoRetriever
import io.reactivex.Flowable

open class CategoryLoader(
    private val repository: CategoryRepository,
    private val userInfoHelper: UserInfoRetriever
) {

    open fun loadCategories(
        categoryType: String?,
        gender: String?
    ): Flowable<Response<List<Category>, Boolean>> {
        // A non-null gender argument takes precedence over the profile gender. userInfo.ageGroup
        // must be non-null, and so must userInfo.gender when gender is null, or the !! throws.
        return userInfoHelper.retrieve { userInfo ->
            repository.categories(
                userInfo.ageGroup!!, gender ?: userInfo.gender!!.toGenderString(), userInfo.countryCode, categoryType, false
            )
        }
    }

    open fun refreshCategories(categoryType: String?, gender: String?) {
        userInfoHelper.refresh { userInfo ->
            repository.categoriesForceRefresh(userInfo.ageGroup!!,
                gender ?: userInfo.gender!!.toGenderString(),
                userInfo.countryCode,
                categoryType,
                false)
        }
    }

}
