/*
 * One-off screen commands: move the cursor, close or finish.
 */
package app.caption

sealed class CaptionSideEffect {

    data class SetCursorPosition(val cursorPosition: Int) : CaptionSideEffect()
    object CloseScreen : CaptionSideEffect()
    object FinishScreen : CaptionSideEffect()
}
