/*
 * Sealed set of share requests from the view. ShareImageWish carries the same four fields as
 * ShareImageAction, and ShareReducer copies them across one to one.
 */
package app.share2

import android.graphics.Bitmap
import share.Platform
import java.io.File

sealed class ShareWish {
    class ShareImageWish(val root: File,
                         val image: Bitmap,
                         val urlToShare: String,
                         val sharePlatform: Platform) : ShareWish() {
        /**
         * Two wishes are equal only when root, image, urlToShare and sharePlatform all match,
         * checked in that order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareImageWish) return false

            if (root != other.root) return false
            if (image != other.image) return false
            if (urlToShare != other.urlToShare) return false
            if (sharePlatform != other.sharePlatform) return false

            return true
        }

        /**
         * Folds root, image, urlToShare and sharePlatform with multiplier 31 in that order, over
         * the same fields equals checks.
         */
        override fun hashCode(): Int {
            var result = root.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + urlToShare.hashCode()
            result = 31 * result + sharePlatform.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShareCreativityImage(root=$root, image=$image, urlToShare=$urlToShare, sharePlatform=$sharePlatform)"
        }
    }
}
