/*
 * Share requests a screen can issue; each case carries what its handler needs: a directory and
 * content, a target package, ids, or a link to copy.
 */
package share.action

import com.b21.feature.share.presentation.share.ShareContent
import java.io.File

sealed class ShareAction {
    data class ShareOther(val root: File, val shareItem: ShareContent): ShareAction()
    data class Share(val root: File, val shareItem: ShareContent, val sharePackage: String): ShareAction()
    data class ShareCynoZo(val postId: String, val ownerId: String): ShareAction()
    data class CopyLink(val link: String, val image: String?): ShareAction()
}
