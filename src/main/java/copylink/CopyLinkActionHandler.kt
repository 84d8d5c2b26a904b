/*
 * Runs a copy-link action and turns it into a stream of effects. It logs the share, fetches the
 * tag URL and copies it to the clipboard, then emits either a success or a failure effect after an
 * initial started effect.
 */
package copylink

import android.content.ClipboardManager
import app.analytics2.EventSource
import app.analytics2.SuperlinkShareLogger
import app.analytics2.UiComponent
import app.crop.ClipboardHelper
import io.reactivex.Flowable
import io.reactivex.Scheduler
import producttag.ProductTagInteractor
import result.Result

internal class CopyLinkActionHandler(
        private val useCase: ProductTagInteractor,
        private val clipboard: ClipboardManager,
        private val clipboardBuilder: ClipboardHelper,
        private val eventManager: SuperlinkShareLogger,
        private val eventSource: EventSource,
        private val uiComponent: UiComponent?,
        private val main: Scheduler
) : (CopyLinkAction) -> Flowable<out CopyLinkEffect> {

    override fun invoke(action: CopyLinkAction): Flowable<CopyLinkEffect> = when (action) {
        is CopyLinkAction.GetSuperLink -> {

            // The share is logged when invoke is called, before the stream is subscribed, so it is
            // recorded even if the fetch later fails.
            eventManager.logShareCompleted(
                    tagId = action.tagId,
                    source = eventSource,
                    uiComponent = uiComponent,
                    platform = action.platform
            )

            // The clipboard write happens inside map, on whatever thread fetchProductTag emits on,
            // because it runs before observeOn(main).
            useCase.fetchProductTag(action.longUrl, action.tagId)
                    .map {
                        when (it) {
                            is Result.Right -> {
                                val tagUrl = it.value

                                // Copying the tag to the clipboard.
                                clipboard.setPrimaryClip(clipboardBuilder.newPlainClip("productLink", tagUrl))
                                // Carries the product and platform along with the URL so the
                                // reducer can build the UI without the original action.
                                CopyLinkEffect.Success(action.tagId, action.product, tagUrl, action.platform)
                            }
                            is Result.Left -> CopyLinkEffect.FailureEffect
                        }
                    }
                    .observeOn(main)
                    .startWith(CopyLinkEffect.StartedEffect)
        }
    }
}
