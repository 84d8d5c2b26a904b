/*
 * Companion factories supply the filter-posts data layer: two string-keyed caches, one for brand
 * results and one for category responses, plus one Retrofit client each for brands and categories.
 */
package app.filterposts.di

import app.model.Response
import brand.Brand
import category.Category
import com.zenrizo.clean.data.base.cache.Cache
import com.b21.feature.filterpostsections.data.FilterBrandRestApi
import com.b21.feature.filterpostsections.data.FilterCategoryRestApi
import result.Result
import retrofit2.Retrofit

abstract class FilterPostsDataModule {

    companion object {

        /**
         * The value type is a Result, so a failed fetch can be stored as its Throwable alongside
         * successful brand lists.
         */
        fun createBrandCache(): Cache<String, Result<Throwable, List<Brand>>> {
            return Cache(16)
        }

        fun createFilterCache(): Cache<String, Response<List<Category>, Boolean>> {
            return Cache(16)
        }

        fun createBrandRestApi(
            retrofit: Retrofit
        ): FilterBrandRestApi {
            return retrofit.create(FilterBrandRestApi::class.java)
        }

        fun createCategoryRestApi(
            retrofit: Retrofit
        ): FilterCategoryRestApi {
            return retrofit.create(FilterCategoryRestApi::class.java)
        }
    }

}
