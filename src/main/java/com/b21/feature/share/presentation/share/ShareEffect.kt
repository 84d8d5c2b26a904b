/*
 * Sealed set of one-off outputs of the share flow, where only LinkCopied and LaunchShare carry
 * data.
 */
package com.b21.feature.share.presentation.share

import app.share.model.ExternalShareAppInfo

sealed class ShareEffect {
    object OpenShareSheet : ShareEffect()
    object ShareFinished : ShareEffect()
    data class LinkCopied(val link: String, val image: String?) : ShareEffect()
    data class LaunchShare(val externalApp: ExternalShareAppInfo) : ShareEffect()
    object ShareClosed: ShareEffect()
}
