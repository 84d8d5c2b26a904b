/*
 * Wires the share screen into the MVI view model. Wishes from the UI become actions, and
 * ShareActionProcessor is given the injected launchers, image converter, clipboard helpers, self
 * use case and main scheduler to handle them. EffectToActionMapper is passed as the reducer. State
 * starts as Idle.
 */
package share.action

import android.content.ClipboardManager
import app.crop.ClipboardHelper
import app.mvi.MviViewModel
import app.profile.SelfUseCase
import app.share3.ShareLauncher
import app.util.exhaustive
import image.uri.ImageUrlUriConverter
import io.reactivex.Scheduler
import share.ShareLauncher as ProductShareLauncher
import sharing.ShareUtils

/**
 * Each wish maps one-to-one to the action of the same name, with its fields copied over. Calling
 * .exhaustive on the when result makes the when an expression, so adding a ShareWish subclass
 * fails compilation until a branch is added here.
 */
open class ShareViewModel(
    shareIntentUtils: ShareLauncher,
    shareProductIntentUtils: ProductShareLauncher,
    urlImage2Uri: ImageUrlUriConverter,
    shareUtils: ShareUtils,
    clipboard: ClipboardManager,
    clipboardBuilder: ClipboardHelper,
    getMeUseCase: SelfUseCase,
    private val main: Scheduler
) : MviViewModel<ShareState, ShareWish, ShareNews, ShareEffect, ShareAction>(
    initialState = ShareState.Idle,
    actionTransformer = { wish, _ ->
        when (wish) {
            is ShareWish.Share -> ShareAction.Share(wish.root, wish.shareItem, wish.sharePackage)
            is ShareWish.CopyLink -> ShareAction.CopyLink(wish.link,wish.image)
            is ShareWish.ShareOther -> ShareAction.ShareOther(
                wish.root, wish.shareItem
            )
            is ShareWish.ShareCynoZo -> ShareAction.ShareCynoZo(
              wish.postId,
              wish.ownerId
            )
        }.exhaustive
    },
    actionHandler = ShareActionProcessor(
        shareIntentUtils,
        shareProductIntentUtils,
        urlImage2Uri,
        shareUtils,
        clipboard,
        clipboardBuilder, getMeUseCase, main
    ),
    reducer = EffectToActionMapper(),
)
