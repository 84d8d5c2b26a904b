/*
 * Wires share handling into MviViewModel. It starts at IdleState, ShareReducer turns wishes into
 * actions, ShareActor runs them, and the reducer lambda always yields null.
 */
package app.share2

import app.mvi.MviViewModel
import app.share2.ShareState.IdleState
import app.share3.ShareLauncher
import image.uri.BitmapUriConverter
import io.reactivex.Scheduler

open class ShareViewModel(
    shareIntentUtils: ShareLauncher,
    bitmapToUri: BitmapUriConverter,
    private val main: Scheduler
) : MviViewModel<ShareState, ShareWish, Nothing, ShareEffect, ShareAction>(
    IdleState,
    actionTransformer = ShareReducer(),
    actionHandler = ShareActor(shareIntentUtils, bitmapToUri, main),
    reducer = { _, _, _ -> null }
)
