package publish.post

import android.net.Uri
import com.b21.feature.publish.domain.post.PublishPostException
import io.reactivex.Single as v_2
import result.Result as a_2

open class UploadImageUseCase(private val repository: PostRepository) {
    /**
     * Hands the uri to the repository unchanged.
     */
    open fun uploadImage(uri: Uri): v_2<a_2<PublishPostException, String>> {
        return repository.uploadImage(uri)
    }
}
