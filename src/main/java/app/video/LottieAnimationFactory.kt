/*
 * Turns parsed animation JSON into a ready drawable by building the composition synchronously,
 * then setting merge paths, the image folder and that composition.
 */
package app.video

import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.data.post.parser.JsonAnimationParser
import com.airbnb.lottie.LottieCompositionFactory

open class LottieAnimationFactory {

  open fun createAnimation(lottieJsonParser: JsonAnimationParser): LottieDrawable {
    // The null cache key keeps this composition out of the library's composition cache.
    val lottieResult = LottieCompositionFactory.fromJsonStringSync(lottieJsonParser.parse(), null)
    val lottieDrawable = LottieDrawable()
        .apply {
          enableMergePathsForKitKatAndAbove(true)
          setImagesAssetsFolder("animations/images")
          setComposition(lottieResult.value)
        }
    return lottieDrawable
  }
}
