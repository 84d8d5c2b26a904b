package publish.domain.hashtags

import app.hashtags.HashtagGroup
import app.model.Page
import app.profiles.Gender
import result.Result
import io.reactivex.Flowable
import model.hashtag.Hashtag

/**
 * Hashtag groups for a country and gender, hashtags by prefix and the recent hashtags, each as a
 * stream that carries failures as Left values.
 */
interface HashtagRepository {
  fun getHashtagGroups(countryCode: String, gender: Gender): Flowable<Result<Throwable, Page<List<HashtagGroup>>>>

  fun getHashtags(prefix: String): Flowable<Result<Throwable, List<Hashtag>>>

  fun getRecentHashtags(): Flowable<Result<Throwable, List<Hashtag>>>
}
