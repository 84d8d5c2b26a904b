package image.uri

import android.graphics.drawable.Drawable
import android.widget.ImageView

class LoadStateTarget(
    imageView: ImageView,
    private val block: (success: Boolean) -> Unit
) : kg.d_2(imageView) {

    /**
     * block gets false here and true in d, each after the superclass call has run.
     */
    override fun e(placeholder: Drawable?) {
        super.e(placeholder)
        block(false)
    }

    override fun d(
        resource: Drawable,
        glideAnimation: lg.d_2<in Drawable>?
    ) {
        super.d(resource, glideAnimation)
        block(true)
    }
}
