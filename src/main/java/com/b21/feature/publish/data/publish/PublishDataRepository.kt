/*
 * Implements PostRepository over PublishApiRepository. Create and edit calls pass straight through
 * to the API, and a successful Right result is also pushed to the injected consumers: the new post
 * id to onPostCreated and the updated Post to onPostUpdated. Image uploads are shared per Uri.
 * cache holds the last requested Uri together with its replaying Single, and disposable owns the
 * upstream connection, so starting an upload for a different Uri cancels the earlier one.
 */
package com.b21.feature.publish.data.publish

import android.net.Uri
import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.disposables.CompositeDisposable
import result.Result
import result.Eithers
import io.reactivex.functions.Consumer
import publish.post.EditTag
import publish.post.PostRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import userline.data.Post

class PublishDataRepository(
  private val apiRepository: PublishApiRepository,
  private val onPostUpdated: Consumer<Post>,
  private val onPostCreated: Consumer<String>,
  private val io: Scheduler
) : PostRepository {

  /**
   * Last image upload request. It is reset to null when that upload errors or ends with a Left, so
   * the next call for the same Uri uploads again.
   */
  private var cache: UploadRequest? = null

  private val disposable = CompositeDisposable()

  override fun createPost(
    imageToken: String,
    videoToken: String?,
    caption: String,
    tags: List<EditTag>
  ): Single<Result<PublishPostException, String>> {
    return apiRepository.createPost(imageToken, videoToken, caption, tags)
      .doOnSuccess { result ->
        val id = when (result) {
          is Result.Right -> Eithers.unwrap(result.value)
          is Result.Left -> null
        }
        if (id != null) {
          onPostCreated.accept(id)
        }
      }
  }

  override fun editPost(
    postId: String,
    caption: String,
    tags: List<EditTag>
  ): Single<Result<PublishPostException, Post>> {
    return apiRepository.editPost(postId, caption, tags)
      .doOnSuccess { result ->
        val post = when (result) {
          is Result.Right -> Eithers.unwrap(result.value)
          is Result.Left -> null
        }
        if (post != null) {
          onPostUpdated.accept(post)
        }
      }
  }

  override fun uploadImage(uri: Uri): Single<Result<PublishPostException, String>> {
    val cache = cache
    if (cache != null && cache.uri == uri) {
      return cache.data
    }

    // Drops the connection of any earlier upload, whose Uri differs or whose cache was reset,
    // before the new request replaces it.
    disposable.clear()
    // Shared upload: the first subscriber starts it, later ones get the replayed result
    val data = apiRepository.uploadImage(uri)
      .toFlowable()
      .replay()
      .autoConnect(1) { disposable.add(it) }
      .singleOrError()
      .doOnSuccess {
        if (it.isLeft()) {
          this@PublishDataRepository.cache = null
        }
      }
      .doOnError { this@PublishDataRepository.cache = null }
    this.cache = UploadRequest(uri, data)
    return data
  }
}
