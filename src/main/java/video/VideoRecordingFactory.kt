/*
 * builder returns a fresh Builder, and the caller sets each input through the chained setters.
 * build then uses one VideoRecorderFactory for everything. It makes the recorder from the context,
 * image, video and audio files and aspect ratio. It turns the Lottie drawable into a frame
 * provider, which goes into the controller along with the handler. It exposes that controller
 * through an anonymous component.
 */
package video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import app.video.VideoRecorderFactory
import app.video.VideoRecordingComponent
import app.video.VideoRecordingController
import com.airbnb.lottie.LottieDrawable
import java.io.File

/** Builds the VideoRecordingComponent from the collected inputs through VideoRecorderFactory. */
object VideoRecordingFactory {

  @JvmStatic
  fun builder(): VideoRecordingComponent.Builder = Builder()

  private class Builder : VideoRecordingComponent.Builder {
    private var context: Context? = null
    private var audioFile: File? = null
    private var postImage: Bitmap? = null
    private var lottieDrawable: LottieDrawable? = null
    private var videoFile: File? = null
    private var handler: Handler? = null
    // The only input with a default: a square ratio of 1 unless setAspectRatio is called.
    private var aspectRatio: Float = 1F

    override fun withContext(context: Context) = apply { this.context = context }
    override fun setAudioFile(audioFile: File) = apply { this.audioFile = audioFile }
    override fun setPostImage(bitmap: Bitmap) = apply { this.postImage = bitmap }
    override fun setLottieDrawable(lottieDrawable: LottieDrawable) = apply { this.lottieDrawable = lottieDrawable }
    override fun setVideoFile(videoFile: File) = apply { this.videoFile = videoFile }
    override fun setHandler(handler: Handler) = apply { this.handler = handler }
    override fun setAspectRatio(aspectRatio: Float) = apply { this.aspectRatio = aspectRatio }

    override fun build(): VideoRecordingComponent {
      val factory = VideoRecorderFactory()
      // Every other input has no default, so build throws a NullPointerException if any of them
      // was never set.
      val recorder = factory.createRecorder(context!!, postImage!!, videoFile!!, audioFile!!, aspectRatio)
      val controller = factory.createController(recorder, factory.createFrameProvider(lottieDrawable!!), handler!!)
      return object : VideoRecordingComponent {
        override val controller: VideoRecordingController = controller
      }
    }
  }
}
