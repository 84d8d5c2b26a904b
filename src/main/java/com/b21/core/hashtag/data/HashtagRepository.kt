package com.b21.core.hashtag.data

import app.hashtags.HashtagGroup
import app.model.Page
import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.toDomain
import result.Result
import model.hashtag.Hashtag
import io.reactivex.Single

open class HashtagRepository(
    open val restApi: HashtagsRestApi
) {
    open fun getHashtagGroups(country: String, gender: String): Single<Result<Throwable, Page<List<HashtagGroup>>>> =
        restApi.hashtagGroups(country, gender)
            .compose(netEither { result: HashtagsRestApi.HashtagGroupResult -> result.toDomain() })

    open fun searchHashtags(
        prefix: String, limit: Int?
    ): Single<Result<Throwable, List<Hashtag>>> =
        restApi.hashtags(prefix, limit)
            .compose(netEither { result: HashtagsRestApi.HashtagResult -> result.toDomain() })

    /**
     * The recent endpoint returns a bare JSON array, so the list itself is converted rather than a
     * results wrapper.
     */
    open fun getRecentHashtags(): Single<Result<Throwable, List<Hashtag>>> =
        restApi.recentHashtags().compose(netEither { hashtagApi: List<HashtagApi> -> hashtagApi.toDomain() })

    /**
     * Takes a full URL, such as a Page's next link, and maps the response the same way
     * getHashtagGroups does.
     */
    open fun loadNextPage(url: String): Single<Result<Throwable, Page<List<HashtagGroup>>>> =
        restApi.getNextPage(url).compose(netEither { result: HashtagsRestApi.HashtagGroupResult -> result.toDomain() })
}
