package com.zenrizo.clean.data.cynozo.animation

import media.Animation

/**
 * tagNumber is ignored by FrameAnimation but picks the animation file in TagAnimation.
 */
interface DataAnimation {

  fun toDomain(tagNumber: Int): Animation

}
