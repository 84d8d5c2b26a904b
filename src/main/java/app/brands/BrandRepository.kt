package app.brands

import result.Result as Either
import app.hashtags.HashtagGroup
import app.model.Page
import app.profiles.Gender
import io.reactivex.Flowable as Observable
import model.hashtag.Hashtag

/**
 * Every result is an Observable of Either, and failures are carried as the Throwable side.
 */
interface BrandRepository {
    fun getBrandsByCountry(countryCode: String, gender: Gender): Observable<Either<Throwable, Page<List<HashtagGroup>>>>
    fun getPopularBrands(): Observable<Either<Throwable, List<Hashtag>>>
    fun searchSuggestions(prefix: String): Observable<Either<Throwable, List<Hashtag>>>
}
