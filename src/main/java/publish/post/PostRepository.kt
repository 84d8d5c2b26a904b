package publish.post

import android.net.Uri
import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.Single as v_2
import result.Result as a_2
import userline.data.Post

/**
 * Every call reports failure as a PublishPostException inside the returned a_2.
 */
interface PostRepository {
    fun uploadImage(uri: Uri): v_2<a_2<PublishPostException, String>>
    fun editPost(postId: String, caption: String, tags: List<EditTag>): v_2<a_2<PublishPostException, Post>>
    /**
     * createPost yields a String result, whereas editPost yields the full Post.
     */
    fun createPost(
        imageToken: String,
        videoToken: String?,
        caption: String,
        tags: List<EditTag>
    ): v_2<a_2<PublishPostException, String>>
}
