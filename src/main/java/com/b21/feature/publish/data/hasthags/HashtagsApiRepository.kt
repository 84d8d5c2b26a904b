/*
 * Loads hashtag data from the REST API and turns each response into domain types: paged hashtag
 * groups by country and gender or by a page URL, recently used hashtags, and hashtags matching a
 * prefix.
 */
package com.b21.feature.publish.data.hasthags

import result.Result
import com.zenrizo.clean.data.base.NetTransformer.netEither
import com.zenrizo.clean.data.base.toDomain
import app.model.Page
import app.hashtags.HashtagGroup
import io.reactivex.Single
import model.hashtag.Hashtag

/**
 * Every call maps the response body to domain types inside netEither. Results are typed
 * Result<Throwable, ...>, so failures reach callers as values.
 */
open class HashtagsApiRepository(open val restApi: HashtagsRestApi) {

    open fun hashtagGroups(country: String, gender: String): Single<Result<Throwable, Page<List<HashtagGroup>>>> {
        return restApi
                .hashtagGroups(country, gender)
                .compose(netEither { result: HashtagsRestApi.HashtagGroupResult -> result.toDomain() })
    }

    /**
     * Loads a group page by its full URL instead of country and gender, and maps it exactly like
     * hashtagGroups.
     */
    open fun getNextPage(url: String): Single<Result<Throwable, Page<List<HashtagGroup>>>> {
        return restApi
                .getNextPage(url)
                .compose(netEither { result: HashtagsRestApi.HashtagGroupResult -> result.toDomain() })
    }

    open fun recentHashtags(): Single<Result<Throwable, List<Hashtag>>> {
        return restApi
                .recentHashtags()
                .compose(netEither { hashtagApi: List<HashtagApi> -> hashtagApi.toDomain() })
    }

    /**
     * A null limit is passed to the REST call unchanged.
     */
    open fun hashtags(prefix: String, limit: Int?): Single<Result<Throwable, List<Hashtag>>> {
        return restApi
                .hashtags(prefix, limit)
                .compose(netEither { result: HashtagsRestApi.HashtagResult -> result.toDomain() })
    }

}
