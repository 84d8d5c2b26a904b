/*
 * Declares the post repository contract: upload an image from a Uri, edit a post's caption and
 * tags, and create a post. Each call returns a Single carrying a Result, and only createPost
 * accepts a null video token.
 */
package publish.post

import android.net.Uri
import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.Single
import result.Result
import userline.data.Post

/**
 * Every call reports failure as a PublishPostException inside the returned Result.
 */
interface PostRepository {
    fun uploadImage(uri: Uri): Single<Result<PublishPostException, String>>
    fun editPost(postId: String, caption: String, tags: List<EditTag>): Single<Result<PublishPostException, Post>>
    fun createPost(
        imageToken: String,
        videoToken: String?,
        caption: String,
        tags: List<EditTag>
    ): Single<Result<PublishPostException, String>>
}
