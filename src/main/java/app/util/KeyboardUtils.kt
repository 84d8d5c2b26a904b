package app.util

import android.transition.TransitionManager
import android.view.ViewGroup

/**
 * Animates the next layout change of a view group, such as the edit field that shows and hides
 * with the keyboard.
 */
object KeyboardUtils {
    fun animateLayoutChange(view: ViewGroup) = TransitionManager.beginDelayedTransition(view)
}
