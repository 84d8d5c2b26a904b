/*
 * On construction it sets up an H.264 encoder fed through a Surface, an MP4 muxer and an audio
 * extractor. The caller then makes one drawFrame call per frame and a final finishRecording.
 * drainEncoder moves encoded frames into the muxer and starts the muxer once the encoder reports
 * its format. Audio is copied only after the video has ended, up to the last written video
 * timestamp. finishRecording releases every resource, so each recorder produces one video.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/**
 * Records the animated post as an MP4: every frame is the post image with the animation frame drawn
 * over it, encoded as H.264 at [FRAME_RATE] frames a second, and the audio file is muxed in beside
 * it for the length of the video.
 */
open class VideoRecorder(
    private val postImage: Bitmap,
    private val videoWidth: Int,
    private val outputVideoHeight: Int,
    private val context: Context,
    outputFile: File,
    private val audioUri: Uri
) {

  private val encoder: MediaCodec = MediaCodec.createEncoderByType(MIME_TYPE)
  private val muxer = MediaMuxer(outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
  private val bufferInfo = MediaCodec.BufferInfo()
  private val frameBounds = Rect(0, 0, videoWidth, outputVideoHeight)
  private val audio = MediaExtractor()
  private var audioTrack = -1
  private var videoTrack = -1
  private var lastPresentationUs = 0L

  /**
   * This property is declared after encoder and before init, so the encoder is configured and its
   * input surface created before init starts it. An I-frame interval of 1 puts a key frame every
   * second.
   */
  private val inputSurface = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth, outputVideoHeight).let { format ->
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
    format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
    format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
    encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    encoder.createInputSurface()
  }

  /**
   * The audio track is added here because a muxer accepts tracks only before it starts, and
   * drainEncoder starts it on the encoder's first format change. If the audio has no tracks,
   * audioTrack stays -1 and writeAudio does nothing.
   */
  init {
    audio.setDataSource(context, audioUri, null)
    if (audio.trackCount > 0) {
      audio.selectTrack(0)
      audioTrack = muxer.addTrack(audio.getTrackFormat(0))
    }
    encoder.start()
  }

  /**
   * Drains pending output first without blocking, then paints the post image scaled to the frame
   * with the animation frame on top. The finally block posts the canvas back even if drawing
   * throws.
   */
  open fun drawFrame(frame: Drawable) {
    drainEncoder(false)
    val canvas = inputSurface.lockCanvas(null)
    try {
      canvas.drawBitmap(postImage, null, frameBounds, null)
      frame.draw(canvas)
    } finally {
      inputSurface.unlockCanvasAndPost(canvas)
    }
  }

  open fun finishRecording() {
    encoder.signalEndOfInputStream()
    drainEncoder(true)
    writeAudio()
    encoder.stop()
    encoder.release()
    inputSurface.release()
    audio.release()
    // stop is valid only on a started muxer, and drainEncoder starts the muxer at the same point
    // where it sets videoTrack.
    if (videoTrack >= 0) muxer.stop()
    muxer.release()
  }

  private fun drainEncoder(endOfStream: Boolean) {
    while (true) {
      val index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
      when {
        // Before end of stream, an empty output queue ends the drain; at end of stream the loop
        // keeps polling until the end-of-stream buffer arrives.
        index == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return
        index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          videoTrack = muxer.addTrack(encoder.outputFormat)
          muxer.start()
        }
        index >= 0 -> {
          val data = encoder.getOutputBuffer(index)!!
          // The muxer already has the codec config from the output format, so setting the size to
          // zero keeps that buffer from being written as a sample.
          if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) bufferInfo.size = 0
          if (bufferInfo.size > 0 && videoTrack >= 0) {
            muxer.writeSampleData(videoTrack, data, bufferInfo)
            lastPresentationUs = bufferInfo.presentationTimeUs
          }
          encoder.releaseOutputBuffer(index, false)
          if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
        }
      }
    }
  }

  /** Copies the audio samples that fall within the recorded video. */
  private fun writeAudio() {
    if (audioTrack < 0 || videoTrack < 0) return
    val buffer = ByteBuffer.allocate(AUDIO_BUFFER_SIZE)
    val info = MediaCodec.BufferInfo()
    while (true) {
      val size = audio.readSampleData(buffer, 0)
      // The copy stops at the end of the audio or at the first sample later than the last video
      // timestamp. For example, with the last frame at 2,000,000 us, a sample at 2,010,000 us ends
      // the copy.
      if (size < 0 || audio.sampleTime > lastPresentationUs) return
      info.set(0, size, audio.sampleTime, audio.sampleFlags)
      muxer.writeSampleData(audioTrack, buffer, info)
      audio.advance()
    }
  }

  private companion object {
    const val MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC
    const val FRAME_RATE = 30
    const val BIT_RATE = 4_000_000
    const val TIMEOUT_US = 10_000L
    const val AUDIO_BUFFER_SIZE = 256 * 1024
  }
}
