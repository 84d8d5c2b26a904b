/*
 * Loads a Lottie animation from an app asset by opening the asset stream, parsing it together with
 * a post through JsonAnimationParser and building the drawable with the factory. The function sits
 * in a companion, so callers never need an instance of this abstract class.
 */
package app.lottie

import android.content.res.AssetManager
import app.video.LottieAnimationFactory
import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.data.post.parser.JsonAnimationParser
import java.io.IOException
import userline.data.CynozoPost

internal abstract class LottieDrawableLoader {

    companion object {
        fun loadAnimation(
            assetManager: AssetManager,
            lottieDrawableFactory: LottieAnimationFactory,
            animationPath: String, cynozoPost: CynozoPost
        ): LottieDrawable {
            val composition: LottieDrawable
            try {
                val inputStream = assetManager.open(animationPath)
                composition =
                    lottieDrawableFactory.createAnimation(JsonAnimationParser(inputStream, cynozoPost))
            } catch (e: IOException) {
                // An IOException from opening or parsing is rethrown as an unchecked exception
                // whose message names the asset path.
                throw RuntimeException("Error creating input stream from $animationPath")
            }

            return composition
        }
    }
}
