package app.editorial

import app.model.Page
import app.product.search.Product
import app.profiles.Gender
import io.reactivex.Flowable
import result.Result

/**
 * The editorials for a gender and country, and the product pages of one editorial. Each list is
 * reloaded by its refresh call and re-emitted on the same stream.
 */
interface EditorialRepository {
    fun getEditorialList(gender: Gender, countryCode: String): Flowable<Result<Throwable, List<Editorial>>>

    fun getEditorialProducts(editorialId: String): Flowable<Result<Throwable, Page<List<Product>>>>

    fun loadNextEditorialProductsPage(url: String)

    fun refreshEditorialList()

    fun refreshEditorialProducts(editorialId: String)
}
