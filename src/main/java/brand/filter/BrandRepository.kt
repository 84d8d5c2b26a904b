/*
 * Source of brands: filtered pages as a stream, single brands by id, and refresh requests that
 * return nothing.
 */
package brand.filter

import brand.Brand
import result.Result
import app.model.Page
import io.reactivex.Flowable
import io.reactivex.Single

interface BrandRepository {
    fun brands(filter: BrandFilter): Flowable<Result<Throwable, Page<List<Brand>>>>
    fun brandsByUrl(url: String)
    fun getBrand(id: String): Single<Result<Throwable, Brand>>
    fun brandsForceRefresh(filter: BrandFilter)
}
