/*
 * A contract for loading catalog categories by age range, gender, country, an optional brand and
 * the shop-in-app flag.
 */
package category

import app.model.Response
import app.profiles.AgeRange
import io.reactivex.Flowable

interface CategoryRepository {

    /**
     * A null brandId is allowed. The result arrives as a Flowable of Response values.
     */
    fun categories(
        ageGroup: AgeRange,
        genderId: String,
        countryCode: String,
        brandId: String?,
        isShopInAppEnable: Boolean
    ): Flowable<Response<List<Category>, Boolean>>

    /**
     * Takes the same filters as categories but returns nothing.
     */
    fun categoriesForceRefresh(
        ageGroup: AgeRange,
        genderId: String,
        countryCode: String,
        brandId: String?,
        isShopInAppEnable: Boolean
    )
}
