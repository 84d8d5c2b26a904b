/*
 * Wraps ClosetsRestApi calls and converts the Retrofit responses into the app's Response or Result
 * types through NetTransformer. Each method makes one REST call and returns it as a Single.
 */
package com.zenrizo.clean.data.closet

import app.closet.SavedCloset
import app.model.Page
import app.model.Response

import com.zenrizo.clean.data.base.NetTransformer

import result.Result

import io.reactivex.Single

open class ClosetsApiRepository(private val restApi: ClosetsRestApi) {

  /**
   * The result is wrapped in a Result, while removeClosetTag returns a Response, so callers must
   * handle both shapes.
   */
  open fun addClosetTag(
    postId: String,
    tagId: String,
    closetId: String
  ): Single<Result<Throwable, Unit>> =
      restApi.addTagToCloset(postId, tagId, closetId)
          .compose(NetTransformer.netEitherUnit())

  /**
   * The color field is always sent as 0; only the user, the privacy flag and the title come from
   * the caller.
   */
  open fun createCloset(userId: String,
                   isPrivate: Boolean,
                   title: String): Single<Response<SavedCloset, Boolean>> = restApi
      .createCloset(userId = userId,
          isPrivate = isPrivate,
          color = 0,
          title = title)
      .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

  open fun getClosetsForTag(tag: String): Single<Response<Page<List<SavedCloset>>, Boolean>> {
    return restApi.getSavedClosets(tag).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
  }

  open fun getSuggestedClosets(): Single<Response<Page<List<SavedCloset>>, Boolean>> {
    return restApi.getSuggestedClosets().compose(NetTransformer.retrofitResponseTo21ResponseTransformer())
  }

  /**
   * ClosetDataRepository checks this Response's responseState before refreshing caches and
   * emitting.
   */
  open fun removeClosetTag(
    postId: String,
    tagId: String,
    closetId: String
  ): Single<Response<Unit, Boolean>> = restApi.removeTagFromCloset(postId, tagId, closetId)
      .compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
}
