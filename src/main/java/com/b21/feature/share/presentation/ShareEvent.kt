/*
 * Events the share screen sends through its relay: dismissal, a tapped superlink tag, or an image
 * and URL to share on a platform.
 */
package com.b21.feature.share.presentation

import android.graphics.Bitmap
import app.share.superlink.SuperlinkTag
import share.Platform
import java.io.File

sealed class ShareEvent {

    object Dismissed : ShareEvent()

    data class SuperlinkTagClicked(val superlinkTag: SuperlinkTag) : ShareEvent()

    data class ShareCreativityImage(
        val root: File,
        val imageToShare: Bitmap,
        val urlToShare: String,
        val sharePlatform: Platform
    ) : ShareEvent()
}
