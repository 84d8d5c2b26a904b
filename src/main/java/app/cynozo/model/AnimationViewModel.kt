package app.cynozo.model

import app.media.Animation2

/**
 * One list entry: an animation plus its selection flag.
 */
data class AnimationViewModel(
    val cynozoAnimation: Animation2, val isSelected: Boolean
)
