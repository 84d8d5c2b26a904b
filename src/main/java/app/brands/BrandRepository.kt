package app.brands

import result.Result
import app.hashtags.HashtagGroup
import app.model.Page
import app.profiles.Gender
import io.reactivex.Flowable
import model.hashtag.Hashtag

/**
 * Every result is a Flowable of Result, and failures are carried as the Throwable side.
 */
interface BrandRepository {
    fun getBrandsByCountry(countryCode: String, gender: Gender): Flowable<Result<Throwable, Page<List<HashtagGroup>>>>
    fun getPopularBrands(): Flowable<Result<Throwable, List<Hashtag>>>
    fun searchSuggestions(prefix: String): Flowable<Result<Throwable, List<Hashtag>>>
}
