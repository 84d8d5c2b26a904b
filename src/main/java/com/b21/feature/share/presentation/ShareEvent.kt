package com.b21.feature.share.presentation

import android.graphics.Bitmap
import app.share.superlink.SuperlinkTag as ActivityController
import share.Platform as SharePlatform
import java.io.File

/**
 * Events sent through the relay; rows emit SuperlinkTagClicked when their product info is tapped.
 */
sealed class ShareEvent {

    object Dismissed : ShareEvent()

    data class SuperlinkTagClicked(val superlinkTag: ActivityController) : ShareEvent()

    data class ShareCreativityImage(
        val root: File,
        val imageToShare: Bitmap,
        val urlToShare: String,
        val sharePlatform: SharePlatform
    ) : ShareEvent()
}
