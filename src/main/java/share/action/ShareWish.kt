/*
 * Lists the user requests the share view model accepts; each is converted one-to-one into the
 * ShareAction of the same name.
 */
package share.action

import com.b21.feature.share.presentation.share.ShareContent
import java.io.File

sealed class ShareWish {
    data class Share(
        val root: File, val shareItem: ShareContent, val sharePackage: String
    ) : ShareWish()
    data class CopyLink(val link: String, val image: String?) : ShareWish()
    data class ShareOther(val root: File, val shareItem: ShareContent) : ShareWish()
    data class ShareCynoZo(val postId: String, val ownerId: String) : ShareWish()
}
