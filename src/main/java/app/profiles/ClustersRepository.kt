package app.profiles

import result.Result
import io.reactivex.Single as Single2

interface ClustersRepository {
    /**
     * Failures are carried as a Throwable on the Result's left side.
     */
    fun getClusters(country: String, gender: Gender?, age: AgeRange?): Single2<Result<Throwable,List<StyleItem>>>
}
