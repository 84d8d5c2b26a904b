/*
 * Wraps the closet REST API in RxJava Singles and turns raw Retrofit responses into typed results.
 * Closet fetches go through one shared transformer that maps HTTP failures to ClosetException.
 * Deletion yields a Unit result, while edits and closet listings become app Response values.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import retrofit2.Response as HttpResponse
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.domain.post.ClosetException
import userline.data.Closet
import result.Result
import io.reactivex.Single
import io.reactivex.SingleTransformer

open class ClosetApiRepository(
  private val restApi: ClosetRestApi
) {

  // A 404 means the closet does not exist; any other error becomes a default closet error.
  private fun <T : ToDomain<out Closet>> getClosetTransformer(): SingleTransformer<HttpResponse<T>, Result<ClosetException, Closet>> =
    NetTransformer.netEitherCustomError(
      { ClosetException.Default(it) },
      { code, _ ->
        when (code) {
          404 -> ClosetException.ClosetDoesNotExist
          else -> ClosetException.Default("Unhandled http code $code")
        }
      },
      { response -> response.toDomain() }
    )

  /**
   * Both closet fetches share one error mapping, so a missing closet surfaces as
   * ClosetDoesNotExist for either.
   */
  open fun closet(closetId: String): Single<Result<ClosetException, Closet>> = restApi.closet(closetId)
    .compose(getClosetTransformer())

  open fun allLikesAlbum(): Single<Result<ClosetException, Closet>> = restApi.allLikesAlbum()
    .compose(getClosetTransformer())

  open fun deleteCloset(closetId: String): Single<Result<Throwable, Unit>> =
    restApi.deleteCloset(closetId).compose(NetTransformer.netEitherUnit())

  /**
   * Title and privacy are sent together in an EditClosetMapper body.
   */
  open fun editCloset(
    closetId: String,
    isPrivate: Boolean,
    title: String
  ): Single<Response<Unit, Boolean>> =
    restApi.editCloset(
      closetId,
      EditClosetMapper(title, isPrivate)
    ).compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())

  open fun closets(userId: String): Single<Response<Page<List<Closet>>, Boolean>> =
    restApi.closets(userId)
      .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

  open fun closetsUrl(url: String): Single<Response<Page<List<Closet>>, Boolean>> =
    restApi.closetsUrl(url).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
}
