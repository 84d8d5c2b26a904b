package image.uri

import android.graphics.drawable.Drawable
import android.widget.ImageView

class LoadStateTarget(
    imageView: ImageView,
    private val block: (success: Boolean) -> Unit
) : com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {

    /**
     * block gets false here and true in d, each after the superclass call has run.
     */
    override fun e(placeholder: Drawable?) {
        super.e(placeholder)
        block(false)
    }

    override fun d(
        resource: Drawable,
        glideAnimation: com.bumptech.glide.request.transition.Transition<in Drawable>?
    ) {
        super.d(resource, glideAnimation)
        block(true)
    }
}
