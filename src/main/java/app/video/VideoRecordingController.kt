package app.video

import android.os.Handler
import timber.log.Timber

/**
 * Controller for a given video recording that is in progress. Can be used to check the progress of
 * the recording as well as to interrupt it at any time.
 */
open class VideoRecordingController(private val recorder: VideoRecorder,
                                    private val frameCreator: LottieFrameProvider,
                                    private val handler: Handler) {

  @Volatile private var cancelled: Boolean = false
  open var listener: ProgressListener? = null

  open fun cancel() {
    cancelled = true
  }

  open val isRecording: Boolean
    get() = !frameCreator.isFinished() && !cancelled

  /**
   * This blocks the calling thread until every frame is drawn or cancel() is seen. onProgress
   * fires on this thread after each frame.
   */
  open fun export() {
    val time = System.currentTimeMillis()
    while (isRecording) {
      recorder.drawFrame(frameCreator.nextFrame())
      listener?.onProgress(frameCreator.getProgress())
    }
    // This also runs after a cancel, so the recorder is finished either way.
    recorder.finishRecording()
    Timber.d("Elapsed time generating video = %s ms", System.currentTimeMillis() - time)

    // onFinished is delivered on the handler's thread and is dropped if cancel() was called by
    // then.
    handler.post {
      if (!cancelled) {
        listener?.onFinished()
      }
    }
  }

  interface ProgressListener {

    fun onProgress(progress: Float)

    fun onFinished()
  }


}
