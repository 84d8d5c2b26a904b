/*
 * Wraps post creation: execute forwards the image token, the optional video token, the caption and
 * the tags unchanged to the repository and returns its Single result.
 */
package com.b21.feature.publish.presentation.publish

import com.b21.feature.publish.domain.post.PublishPostException
import result.Result
import publish.post.EditTag
import publish.post.PostRepository

open class CreatePostUseCase(private val repository: PostRepository) {
    open fun execute(imageToken: String,
                videoToken: String?,
                caption: String,
                tags: List<EditTag>): io.reactivex.Single<Result<PublishPostException, String>> =
            repository.createPost(imageToken, videoToken, caption, tags)
}
