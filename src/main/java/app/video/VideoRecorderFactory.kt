/*
 * Builds the parts of a video export: a frame provider over a Lottie drawable, a recorder fixed at
 * 720 pixels wide with height from the aspect ratio, and a controller that ties them to a handler.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import com.airbnb.lottie.LottieDrawable
import java.io.File
import kotlin.math.roundToInt

class VideoRecorderFactory {

  fun createFrameProvider(lottieDrawable: LottieDrawable): LottieFrameProvider {
    return LottieFrameProvider(lottieDrawable)
  }

  fun createRecorder(context: Context, postImage: Bitmap, videoOutput: File, audioPath: File,
                     aspectRatio: Float): VideoRecorder {
    // Height is 720 divided by the aspect ratio, rounded, then lowered to even if odd; for
    // example, ratio 1.41 gives 510.64, rounded to 511 and cut to 510.
    var mHeight = (720 / aspectRatio).roundToInt()
    if (mHeight % 2 == 1) {
      mHeight -= 1
    }
    val audioUri = Uri.fromFile(audioPath)
    return VideoRecorder(
        postImage = postImage,
        videoWidth = 720,
        outputVideoHeight = mHeight,
        context = context,
        outputFile = videoOutput,
        audioUri = audioUri)
  }

  fun createController(
      recorder: VideoRecorder,
      frameCreator: LottieFrameProvider,
      handler: Handler): VideoRecordingController {
    return VideoRecordingController(
        recorder = recorder,
        frameCreator = frameCreator,
        handler = handler)
  }

  companion object
}
