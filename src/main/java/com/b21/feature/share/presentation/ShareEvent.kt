package com.b21.feature.share.presentation

import android.graphics.Bitmap
import superlink.ActivityController
import share.Platform as SharePlatform
import java.io.File

/**
 * Events sent through the relay; rows emit SuperlinkTagClicked when their product info is tapped.
 */
internal sealed class ShareEvent {

    object Dismissed : ShareEvent()

    data class SuperlinkTagClicked(val superlinkTag: ActivityController) : ShareEvent()

    data class ShareCreativityImage(
        val root: File,
        val imageToShare: Bitmap,
        val urlToShare: String,
        val sharePlatform: SharePlatform
    ) : ShareEvent()
}
