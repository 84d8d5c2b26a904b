/*
 * Passes cluster queries straight to ClustersRepository; gender and age may be null, but country
 * is required.
 */
package app.profiles

import result.Result
import io.reactivex.Single

open class ClustersInteractor(private val repository: ClustersRepository) {
    open fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single<Result<Throwable, List<StyleItem>>> =
            repository.getClusters(country, gender, age)
}
