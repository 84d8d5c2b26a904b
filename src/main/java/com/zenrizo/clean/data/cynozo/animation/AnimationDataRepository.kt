/*
 * Serves the built-in animation catalogue and converts each entry to a domain animation for the
 * given tag count.
 */
package com.zenrizo.clean.data.cynozo.animation

import app.media.CynozoAnimation
import app.media.AnimationsSource
import io.reactivex.Single

/**
 * Callers receive entries in this order; the magnify entry is the list's only tag animation.
 */
val ANIMATIONS = listOf(
    FrameAnimation("1", "PEARLY", "pearly", "pearly_preview", false),
    FrameAnimation("2", "ON FIRE", "on_fire", "on_fire_preview", false),
    FrameAnimation("3", "VINTAGE", "white_frame", "white_frame_preview", false),
    FrameAnimation("4", "TROPICAL", "flores", "flores_preview", false),
    TagAnimation("5", "MAGNIFY", "basic", "basic_preview", false))

class AnimationDataRepository : AnimationsSource {

  // With tagNumber 0 the result holds the four frame animations; with 3 it holds all five, and the
  // magnify entry points at basic3.json.
  override fun getAnimations(tagNumber: Int): Single<List<CynozoAnimation>> {
    return Single.just(
        // Tag animations are only offered when there is at least one tag
        ANIMATIONS.filter { animation -> !(animation is TagAnimation && tagNumber == 0) }
            .map { it.toDomain(tagNumber) }
    )
  }

}
