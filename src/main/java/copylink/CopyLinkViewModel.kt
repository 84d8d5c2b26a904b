/*
 * Wires the copy-link flow into MviViewModel. The screen starts with loading off.
 * transformWishToAction turns a wish into an action, and CopyLinkActionHandler turns that action
 * into effects that fold into CopyLinkState. LinkUiReducer then maps each action, effect and state
 * to a UI state.
 */
package copylink

import android.content.ClipboardManager
import app.analytics2.EventSource
import app.analytics2.SuperlinkShareLogger
import app.analytics2.UiComponent
import app.crop.ClipboardHelper
import app.mvi.MviViewModel
import io.reactivex.Scheduler
import producttag.ProductTagInteractor

open class CopyLinkViewModel(
        useCase: ProductTagInteractor,
        clipboard: ClipboardManager,
        clipboardBuilder: ClipboardHelper,
        private val mainScheduler: Scheduler,
        eventManager: SuperlinkShareLogger,
        eventSource: EventSource,
        uiComponent: UiComponent?
) : MviViewModel<CopyLinkState, CopyLinkWish, CopyLinkUiState, CopyLinkEffect, CopyLinkAction>(
        initialState = CopyLinkState(isLoading = false),
        actionTransformer = ::transformWishToAction,
        actionHandler = CopyLinkActionHandler(
                useCase, clipboard, clipboardBuilder, eventManager, eventSource, uiComponent, mainScheduler
        ),
        reducer = LinkUiReducer()
)

/**
 * Ignores the state and copies fields one-to-one. tagId and longUrl are both Strings, so the
 * positional order must match CopyLinkAction.GetSuperLink or the two would be silently swapped.
 */
private fun transformWishToAction(
        wish: CopyLinkWish,
        state: CopyLinkState
): CopyLinkAction = when (wish) {
    is CopyLinkWish.GetSuperLink -> CopyLinkAction.GetSuperLink(
            wish.product,
            wish.tagId,
            wish.longUrl,
            wish.platform
    )
}
