/*
 * Groups animation view models with one Lottie composition and its width.
 */
package app.cynozo.model

import com.airbnb.lottie.LottieComposition

data class AnimationData(
    val animations: List<AnimationViewModel>, val lottieComposition: LottieComposition, val compositionWidth: Int
)
