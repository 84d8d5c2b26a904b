/*
 * Factory functions for the hashtag data layer: three caches, each built with the argument 16, a
 * REST API generated by Retrofit, and a pages seed that fetches successive pages through the
 * repository. The caches hold Result values, so stored entries can be failures as well as
 * successes.
 */
package hashtag.di

import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.core.hashtag.data.HashtagRepository
import com.b21.core.hashtag.data.HashtagsRestApi
import app.hashtags.HashtagGroup
import model.hashtag.Hashtag
import app.model.Page
import result.Result
import retrofit2.Retrofit

abstract class HashtagDataModule {
    companion object {

        fun provideHashtagsPagesCache(): Cache<String, Result<Throwable, Page<List<HashtagGroup>>>> =
            Cache(16)

        fun provideEditorialPagesCache(): Cache<String, Result<Throwable, List<Hashtag>>> = Cache(16)

        fun provideSearchPagesCache(): Cache<String, Result<Throwable, List<Hashtag>>> = Cache(16)

        /**
         * Retrofit builds the implementation at runtime from the annotations on HashtagsRestApi,
         * using the base URL and converters of the Retrofit instance passed in.
         */
        fun provideHashtagsApi(retrofit: Retrofit): HashtagsRestApi = retrofit.create(HashtagsRestApi::class.java)

        /**
         * The seed gets a lambda that forwards each url it is asked for to
         * repository.loadNextPage, together with the exception logger.
         */
        fun providePagesSeed(repository: HashtagRepository, exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<HashtagGroup>>> =
            EitherPagesSeed({ url -> repository.loadNextPage(url) }, exceptionLogger)


    }
}
