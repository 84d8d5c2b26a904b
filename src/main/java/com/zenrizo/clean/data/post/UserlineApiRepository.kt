/*
 * Turns calls on three REST APIs into RxJava Singles that each yield a page of posts, by composing
 * every Retrofit call with a transformer. Three result shapes come out: `Result<Throwable, …>`
 * from the shared `NetTransformer` either-transformer, `Result<UserlineException, …>` from
 * `netEitherCustomError` with per-status error mapping, and `Response<Page?, Boolean>` for the
 * closet and what-I-share calls. The private factories build those transformers, and the public
 * open methods only pick an API call and a transformer. The class keeps no mutable state; `moshi`
 * is used only to decode 404 error bodies.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import app.profiles.Gender
import result.Result
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toData
import com.zenrizo.clean.domain.post.UserlineException
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.SingleTransformer
import okhttp3.ResponseBody
import userline.data.Closet
import userline.data.Post

open class UserlineApiRepository(
    private val api: UserlineRestApi,
    private val postApi: PostRestApi,
    private val closetApi: ClosetRestApi,
    private val moshi: Moshi) {

    /**
     * Used by `userlinesUrl` and `filter`; only here does a 404 read its body. For example, a body
     * whose first error has code "100" yields `IsBlacklistedHashtag`.
     */
    private fun eitherTransformer():
            SingleTransformer<retrofit2.Response<UserlineResponse>, Result<UserlineException, Page<List<Post>>>> =
        NetTransformer.netEitherCustomError(
            { UserlineException.Default(it) },
            { statusCode: Int, errorBody: ResponseBody ->
                // A 404 carries an error body that tells why the userline failed
                if (statusCode == 404) {
                    // `string()` consumes the body, and `!!` throws if the JSON decodes to null
                    // instead of yielding a domain error.
                    moshi.adapter(UserlineErrorResponse::class.java)
                        .fromJson(errorBody.string())!!
                        .toDomain()
                } else {
                    // For example, a 500 becomes `Default("Unhandled http code 500")`.
                    UserlineException.Default("Unhandled http code $statusCode")
                }
            },
            { result: UserlineResponse -> result.toDomain() })

    /**
     * Shaped like `eitherTransformer`, but for `PostResponse`: the 404 body is ignored and always
     * becomes `PostDoesNotExist`.
     */
    private fun postResponseTransformer():
            SingleTransformer<retrofit2.Response<PostResponse>, Result<UserlineException, Page<List<Post>>>> =
            NetTransformer.netEitherCustomError(
                { UserlineException.Default(it) },
                { statusCode: Int, _: ResponseBody ->
                    if (statusCode == 404) {
                        UserlineException.PostDoesNotExist
                    } else {
                        UserlineException.Default("Unhandled http code $statusCode")
                    }
                },
                { response: PostResponse -> response.toDomain() })

    /**
     * Yields no `Result`, only a payload plus a success flag. Both a non-2xx response and the
     * second, fallback lambda give `(null, false)`, so callers get no cause for the failure.
     */
    private fun <T: ToDomain<out Closet>> getClosetTransformer(): SingleTransformer<retrofit2.Response<T>, Response<Page<List<Post>>?, Boolean>> =
            NetTransformer.net(
                { response: retrofit2.Response<T> ->
                    if (response.isSuccessful)
                        // `!!` assumes every successful response has a body; only the closet's
                        // `page` is kept.
                        Response(response.body()!!.toDomain().page, true)
                    else
                        Response(null, false)
                },
                { Response(null, false) })


    open fun feedFollowing(): Single<Result<Throwable, Page<List<Post>>>> =
            api.feedFollowing().compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun feedForYou(): Single<Result<Throwable, Page<List<Post>>>> =
            api.feedForYou().compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun discover(): Single<Result<Throwable, Page<List<Post>>>> =
            api.discover().compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun combine(productId: String): Single<Result<Throwable, Page<List<Post>>>> =
            api.combine(productId).compose(NetTransformer.retrofitResponseToEitherTransformer())

    /**
     * This is the only feed call that returns the payload/flag pair instead of a `Result`.
     */
    open fun whatIShare(userId: String): Single<Response<Page<List<Post>>?, Boolean>> =
            api.whatIShare(userId).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

    open fun brandButtoners(userId: String): Single<Result<Throwable, Page<List<Post>>>> =
            api.brandButtoners(userId).compose(NetTransformer.retrofitResponseToEitherTransformer())

    open fun userlinesUrl(url: String): Single<Result<UserlineException, Page<List<Post>>>> =
            api.userlines(url).compose(eitherTransformer())

    /**
     * `gender` is converted with `toData` only when non-null. A blank query such as "  " is sent
     * as null, the same as no query. Empty lists are passed through unchanged.
     */
    open fun filter( gender: Gender?,
            categoriesId: List<String>,
            brandsId: List<String>,
            hashtags: List<String>,
            minPrice: Int?,
            maxPrice: Int?,
            query: String?): Single<Result<UserlineException, Page<List<Post>>>> =
            api.filter(
                    gender?.toData(),
                    categoriesId,
                    brandsId,
                    hashtags,
                    minPrice,
                    maxPrice,
                    query?.takeUnless { it.isBlank() }
            )
                    .compose(eitherTransformer())

    /**
     * Editorial calls share `postResponseTransformer`, so a 404 means `PostDoesNotExist`.
     */
    open fun editorialPosts(editorialId: String):
            Single<Result<UserlineException, Page<List<Post>>>> =
            api.editorialPosts(editorialId).compose(postResponseTransformer())

    open fun getEditorialPostsNextPage(url: String):
            Single<Result<UserlineException, Page<List<Post>>>> =
            api.editorialPostsNextPage(url).compose(postResponseTransformer())

    /**
     * Builds an inline transformer with the same status mapping as `postResponseTransformer`, but
     * for a `Post_v4` body, and wraps the single post in a page.
     */
    open fun post(postId: String): Single<Result<UserlineException, Page<List<Post>>>> {
        val transformer = NetTransformer.netEitherCustomError(
            { UserlineException.Default(it) },
            { statusCode: Int, _: ResponseBody ->
                if (statusCode == 404) {
                    UserlineException.PostDoesNotExist
                } else {
                    UserlineException.Default("Unhandled http code $statusCode")
                }
            },
            { response: Post_v4 ->
                val posts = listOf<Post>(response.toDomain())

                // A page holding only this post, with null for `Page`'s other two arguments.
                val singlePage: Page<List<Post>> = Page(posts, null, null)

                singlePage
            })

        return postApi.getPost(postId).compose(transformer)
    }

    /**
     * Closet and likes calls share `getClosetTransformer`, so failures arrive as `(null, false)`.
     */
    open fun closet(closetId: String): Single<Response<Page<List<Post>>?, Boolean>> =
            closetApi.closet(closetId).compose(getClosetTransformer())

    open fun allLikesAlbum(): Single<Response<Page<List<Post>>?, Boolean>> =
            closetApi.allLikesAlbum().compose(getClosetTransformer())



}
