package brand.filter

import brand.Brand
import result.Result
import app.model.Page
import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2

interface BrandRepository {
    fun brands(filter: BrandFilter): h_2<Result<Throwable, Page<List<Brand>>>>
    /**
     * Returns Unit; callers get no result from this call directly.
     */
    fun brandsByUrl(url: String)
    fun getBrand(id: String): v_2<Result<Throwable, Brand>>
    fun brandsForceRefresh(filter: BrandFilter)
}
