/*
 * Builds a video recording controller when subscribed. It loads the post image as a bitmap sized
 * to the background, then passes it to the recording builder together with the output files, the
 * Lottie drawable, the aspect ratio, the handler and the context.
 */
package com.zenrizo.clean.data.cynozo

import app.video.UrlBitmapLoader
import app.video.VideoRecordingController
import video.VideoRecordingFactory
import android.content.Context
import android.os.Handler
import com.airbnb.lottie.LottieDrawable
import io.reactivex.Single
import java.io.File

class RecordingOperationFactory(
  private val bitmapProvider: UrlBitmapLoader,
  private val handler: Handler,
  private val context: Context
) {

  fun generateRecordingOperation(
    postImageUrl: String, videoOutputFile: File, audioOutputFile: File,
    recordingLottieDrawable: LottieDrawable,
    widthBackground: Int, heightBackground: Int
  ): Single<VideoRecordingController> {
    // Defer holds back the blocking bitmap load until subscription, so it runs on the subscriber's
    // scheduler; anything the load or the build throws reaches the subscriber as onError.
    return Single.defer {
      val bitmap = bitmapProvider.loadBitmap(postImageUrl, widthBackground, heightBackground).blockingGet()
      // The aspect ratio uses float division, so a 1080 by 1920 background gives 0.5625 rather
      // than the integer result 0.
      val recordingController = VideoRecordingFactory.builder()
        .setVideoFile(videoOutputFile)
        .setAudioFile(audioOutputFile)
        .setPostImage(bitmap)
        .setLottieDrawable(recordingLottieDrawable)
        .setAspectRatio(widthBackground / heightBackground.toFloat())
        .setHandler(handler)
        .withContext(context)
        .build()

      Single.just(recordingController.controller)
    }
  }
}
