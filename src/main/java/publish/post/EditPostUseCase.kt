/*
 * Forwards a post edit to the injected PostRepository and returns its Single unchanged, adding no
 * logic of its own.
 */
package publish.post

import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.Single
import result.Result
import userline.data.Post

open class EditPostUseCase(private val repository: PostRepository) {
    open fun editPost(postId: String, caption: String, tags: List<EditTag>): Single<Result<PublishPostException, Post>> {
        return repository.editPost(postId, caption, tags)
    }
}
