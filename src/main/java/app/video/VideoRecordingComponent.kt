package app.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import com.airbnb.lottie.LottieDrawable
import java.io.File

/**
 * Simple component to expose the controller of a video recording when all the needed parameters
 * for the video generation are passed in. Creator clients will provide the input elements for the
 * video recording, as well as obtain the controller with functions for call.
 */
interface VideoRecordingComponent {

  /**
   * Every setter returns this builder for chaining. build() turns the collected inputs into the
   * component that exposes the controller.
   */
  interface Builder {

    fun withContext(context: Context): Builder

    fun setAudioFile(audioFile: File): Builder

    fun setPostImage(bitmap: Bitmap): Builder

    fun setLottieDrawable(lottieDrawable: LottieDrawable): Builder

    fun setVideoFile(videoFile: File): Builder

    fun setHandler(handler: Handler): Builder

    fun setAspectRatio(aspectRatio: Float): Builder

    fun build(): VideoRecordingComponent

  }

  /**
   * Runs the export; see VideoRecordingController for which thread each callback arrives on.
   */
  val controller: VideoRecordingController
}
