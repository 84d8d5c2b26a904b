package imaging

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options of the profile pictures: cropped to a circle.
 */
object ImageOptions {

    fun create(): RequestOptions = RequestOptions.circleCropTransform()
}
