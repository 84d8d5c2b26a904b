/*
 * Picks the one-off screen command, if any, that a reduced effect calls for; the action and state
 * are not read.
 */
package app.caption

import app.util.exhaustive

class CaptionSideEffectMapper :
    (CaptionAction, CaptionEffect, CaptionState) -> CaptionSideEffect? {

    /**
     * Only ShowCaptionWithCursor, Close and Finish yield a command; every other effect yields
     * null.
     */
    override fun invoke(
        action: CaptionAction,
        effect: CaptionEffect,
        state: CaptionState
    ): CaptionSideEffect? = when (effect) {
        is CaptionEffect.ShowCaptionWithCursor -> CaptionSideEffect
            .SetCursorPosition(effect.cursorPosition)
        is CaptionEffect.Close -> CaptionSideEffect.CloseScreen
        is CaptionEffect.Finish -> CaptionSideEffect.FinishScreen
        else -> null
    }.exhaustive
}
