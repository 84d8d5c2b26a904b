/*
 * Sealed set of share actions. Its only subclass, ShareImageAction, carries the directory, bitmap,
 * URL and target platform that ShareActor needs to share one image.
 */
package app.share2

import android.graphics.Bitmap
import share.Platform
import java.io.File

sealed class ShareAction {
    class ShareImageAction(val root: File,
                           val image: Bitmap,
                           val urlToShare: String,
                           val sharePlatform: Platform) : ShareAction() {
        /**
         * Two actions are equal only when all four fields match, checked in declaration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareImageAction) return false

            if (root != other.root) return false
            if (image != other.image) return false
            if (urlToShare != other.urlToShare) return false
            if (sharePlatform != other.sharePlatform) return false

            return true
        }

        /**
         * Folds the four field hashes in declaration order with multiplier 31, over the same
         * fields equals compares, so equal actions hash alike.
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
