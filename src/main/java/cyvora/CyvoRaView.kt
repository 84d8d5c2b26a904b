package cyvora

import com.b21.core.copysuperlinkbutton.presentation.CopyLinkAction
import copylink.CopyLinkState
import io.reactivex.Observable

/**
 * Two-way contract: emits copy-link actions and receives the resulting state to draw.
 */
interface CyvoRaView {

    /**
     * User Intents observable
     */
    val cyvoRa: Observable<CopyLinkAction>

    /**
     * Method for pushing state to renderer.
     */
    fun render(state: CopyLinkState)
}
