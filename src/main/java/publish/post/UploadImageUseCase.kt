/*
 * Forwards an image Uri to the injected PostRepository and returns its upload Single unchanged.
 */
package publish.post

import android.net.Uri
import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.Single
import result.Result

open class UploadImageUseCase(private val repository: PostRepository) {
    open fun uploadImage(uri: Uri): Single<Result<PublishPostException, String>> {
        return repository.uploadImage(uri)
    }
}
