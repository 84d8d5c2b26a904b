/*
 * Wraps PostRestApi calls in Rx transformers from NetTransformer, so each returns a converted
 * response instead of a raw Retrofit reply. The comment loaders use this package's mappers, which
 * give null data and a false state on error statuses or thrown errors. The other calls use shared
 * Retrofit-to-Response transformers.
 */
package com.zenrizo.clean.data.post

import app.model.Response
import com.zenrizo.clean.data.base.NetTransformer
import io.reactivex.Single

open class PostApiRepository(
    private val api: PostRestApi
) {

  open fun comment(postId: String, comment: String) =
      api.comment(postId, comment).compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

  open fun comments(postId: String) = api.comments(postId)
      .compose(NetTransformer.net(
          map = CommentsResponseMapper,
          wrapError = CommentsErrorMapper))

  open fun commentsUrl(url: String) = api.commentsUrl(url)
      .compose(NetTransformer.net(
          map = CommentsUrlResponseMapper,
          wrapError = CommentsUrlErrorMapper))

  open fun deleteComment(postId: String, commentId: String) = api.deleteComment(postId, commentId)
      .compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())

  open fun like(postId: String, like: Boolean, deleteSaves: Boolean): Single<Response<Unit, Boolean>> {
    val action = if (like) {
      api.like(postId)
    } else {
      // Unliking sends 1 when saved items should also be deleted and null otherwise.
      api.unlike(postId, if (deleteSaves) 1 else null)
    }
    return action.compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
  }

  /**
   * showSaves maps to 1 or null the same way deleteSaves does in like.
   */
  open fun likers(postId: String, showSaves: Boolean) =
      api.likers(postId, if (showSaves) 1 else null)
          .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

  open fun likersUrl(url: String) = api.likersUrl(url)
      .compose(NetTransformer.retrofitResponseTo21ResponseTransformer())

  open fun postsUrl(url: String) = api.posts(url).compose(NetTransformer.retrofitResponseToEitherTransformer())

  open fun remove(postId: String) = api.remove(postId)
      .compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
}
