/*
 * Source of StyleItem lists for a country, optionally filtered by gender and age.
 */
package app.profiles

import result.Result
import io.reactivex.Single

interface ClustersRepository {
    fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single<Result<Throwable,List<StyleItem>>>
}
