/*
 * Supplies the Facebook friends data pieces. A paging seed fetches each page by URL through the
 * repository and reports exceptions to the logger. There is also a string-keyed cache of page
 * results and a REST API built by Retrofit.
 */
package app.injection.facebookfriends

import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.facebook.FacebookFriend
import facebookfriends.FacebookFriendsApiRepository
import facebookfriends.FacebookFriendsRestApi
import app.model.Page
import result.Result
import retrofit2.Retrofit

abstract class SocialModule {

    companion object {
        /**
         * JvmStatic lets Java callers reach these companion methods as static methods on
         * SocialModule.
         */
        @JvmStatic
        fun eitherPagesSeed(
            repository: FacebookFriendsApiRepository,
            exceptionLogger: ExceptionLogger
        ): EitherPagesSeed<Throwable, Page<List<FacebookFriend>>> =
            EitherPagesSeed({ url: String -> repository.getFriendsFromUrl(url) }, exceptionLogger)

        @JvmStatic
        fun eitherSocialCache(): Cache<String, Result<Throwable, Page<List<FacebookFriend>>>> =
            Cache(1)

        /**
         * Retrofit generates the implementation from the interface, using this Retrofit instance's
         * base URL and converters.
         */
        @JvmStatic
        fun socialRestApi(retrofit: Retrofit): FacebookFriendsRestApi =
            retrofit.create(FacebookFriendsRestApi::class.java)
    }
}
