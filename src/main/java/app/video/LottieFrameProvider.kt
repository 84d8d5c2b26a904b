package app.video

import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieDrawable

/**
 * Class to help with the generation of frames of a lottie animation
 */
class LottieFrameProvider(private val lottieDrawable: LottieDrawable) {

  private var frameIndex: Int = 0
  private val totalFrames: Int


  init {
    // The factor is 720 divided by the intrinsic width, the same 720 the recorder uses as video
    // width; for example, 360 gives 2.0.
    lottieDrawable.setScale(720f / lottieDrawable.intrinsicWidth)
    totalFrames = lottieDrawable.composition.durationFrames.toInt()
  }

  /**
   * Returns the lottie animation with the correct state for the next frame to be drawn for clients
   * to be able to obtain an image of the animation.
   */
  fun nextFrame(): Drawable {
    // The same drawable instance comes back on every call, so draw it before asking for the next
    // frame.
    lottieDrawable.setFrame(frameIndex)
    frameIndex++
    return lottieDrawable
  }

  fun getProgress(): Float = frameIndex.toFloat() / totalFrames.toFloat()

  fun isFinished(): Boolean {
    // Frames 0 through totalFrames inclusive are produced, which is totalFrames + 1 calls to
    // nextFrame.
    return frameIndex > totalFrames
  }

}
