package app.caption

import app.util.exhaustive

class CaptionSideEffectMapper :
    (CaptionAction, CaptionAction2, CaptionState) -> CaptionSideEffect? {

    /**
     * Only the effect decides the event. The action and state are ignored. Because of the else
     * branch, new effects map to null without a compile error.
     */
    override fun invoke(
        action: CaptionAction,
        effect: CaptionAction2,
        state: CaptionState
    ): CaptionSideEffect? = when (effect) {
        is CaptionAction2.ShowCaptionWithCursor -> CaptionSideEffect
            .SetCursorPosition(effect.cursorPosition)
        is CaptionAction2.Close -> CaptionSideEffect.CloseScreen
        is CaptionAction2.Finish -> CaptionSideEffect.FinishScreen
        else -> null
    }.exhaustive
}
