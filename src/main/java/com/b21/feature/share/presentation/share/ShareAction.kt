/*
 * Sealed set of share-flow inputs, so a when over ShareAction can handle every case without an
 * else branch.
 */
package com.b21.feature.share.presentation.share

import userline.data.ProductTag
import java.io.File

sealed class ShareAction {
    data class Share(
        val file: File,
        val shareItem: ShareContent,
        val sharePackage: String
    ) : ShareAction()

    /**
     * Same as Share but without a sharePackage, so no target package is named.
     */
    data class ShareOther(
        val file: File,
        val shareItem: ShareContent
    ) : ShareAction()

    data class TriggerShareEvent(val shareEvent: ShareTarget) : ShareAction()

    data class ClickCopyLinkButton(
        val link: String,
        val image: String?,
        val shareEvent: ShareTarget
    ) : ShareAction()

    data class ClickShareCynoZo(val postId: String, val ownerId: String) : ShareAction()

    data class ClickShareSuperLink(val tags: List<ProductTag>) : ShareAction()

    /**
     * These data-less objects are each one shared instance.
     */
    object ShareCancelled : ShareAction()
    object ShareFailed : ShareAction()
    object ShareCompleted : ShareAction()
}
