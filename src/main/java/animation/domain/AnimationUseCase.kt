/*
 * Fetches the animations for a tag number by passing the request straight to the injected
 * AnimationsSource.
 */
package animation.domain

import app.media.CynozoAnimation
import app.media.AnimationsSource
import io.reactivex.Single

open class AnimationUseCase(private val animationRepository: AnimationsSource) {

  open fun animationsForTag(tagNumber: Int): Single<List<CynozoAnimation>> {
    return animationRepository.getAnimations(tagNumber)
  }

}
