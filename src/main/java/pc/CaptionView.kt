/*
 * Caption screen contract: emits CaptionAction wishes and exposes rendering, tag count, keyboard
 * and close commands.
 */
package pc

import com.b21.feature.publish.presentation.caption.CaptionAction
import io.reactivex.ObservableSource
import app.caption.CaptionState

interface CaptionView {
    val wishes: ObservableSource<CaptionAction>

    fun hideKeyboard()
    fun showPost(state: CaptionState)
    fun showTagCount(count: Int)
    fun close()
}
