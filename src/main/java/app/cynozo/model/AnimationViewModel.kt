/*
 * Pairs an animation from app.media with whether it is selected.
 */
package app.cynozo.model

import app.media.CynozoAnimation

data class AnimationViewModel(
    val cynozoAnimation: CynozoAnimation, val isSelected: Boolean
)
