/*
 * Records a post's animation and song into a video, plays the finished video back and lets the
 * user share it. onCreate reads the post, file paths and ids from the extras written by newIntent,
 * then builds the recording component with the video output file and the song file and injects the
 * presenter, which is added as a lifecycle observer. showEffect turns each RecordingAction into a
 * view update: start with image and music, progress, finished video, playback, sound toggling,
 * sharing or an error dialog. Clicks leave through the events stream. The recorded video in the
 * app's pictures directory is shared through a FileProvider URI.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import app.analytics2.ShareTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.extensions.createShareChooser
import app.extensions.toBroadcastPendingIntent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.presentation.base.view.AspectRatioImageView
import com.zenrizo.clean.presentation.base.view.VlookVideoView
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiver
import com.zenrizo.clean.presentation.post.widget.PostWithInfoLayout
import com.bumptech.glide.RequestManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import app.cynozo.recording.MusicPlayer
import app.cynozo.recording.CynozoPostParcel
import app.cynozo.model.PostImageData
import io.reactivex.Observable
import userline.data.CynozoPost
import app.lottie.CynozoRecordingView
import res.R
import app.share.model.ShareTarget
import app.util.exhaustive
import cynozo.component.CynoZoComponentProvider
import app.widget.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingViewEvent

class CynozoRecordingActivity : BaseActivity(), CynozoRecordingView {

  private val outerLayout: PostWithInfoLayout by bindView(R.id.outer_layout)
  private val backButton: ImageView by bindView(R.id.back_button)
  private val animatedPostImageOverlay: View by bindView(R.id.animated_post_image_overlay)
  private val progressBar: ProgressBar by bindView(R.id.progress_bar)
  private val postImageView: AspectRatioImageView by bindView(R.id.post_image_view)
  private val playingAnimationView: LottieAnimationView by bindView(R.id.playing_animation_view)
  private val layoutOverlay: FrameLayout by bindView(R.id.layout_overlay)
  private val videoView: VlookVideoView by bindView(R.id.video_view)
  private val buttonShare: Button by bindView(R.id.button_share)
  private val buttonMute: ImageView by bindView(R.id.button_mute)
  /**
   * The progress bar and share button are both in this list, so one visibility switch can hide the
   * recording views and show the share button.
   */
  private val views: List<View> by bindViews(R.id.recording_title, R.id.recording_message, R.id.progress_bar, R.id.button_share)

  private val lottieDrawable = LottieDrawable()

  private lateinit var picturesPath: File
  /**
   * Plain view that is never attached to the layout, used only as the invalidation callback host
   * for the recording Lottie drawable.
   */
  private lateinit var anyView: View
  private var selfPost = false

  @Inject lateinit var presenter: CynozoRecordingPresenter
  @Inject lateinit var shareEventManager: ShareTracker
  @Inject lateinit var cynozoMediaPlayer: MusicPlayer
  @Inject lateinit var requestManager: RequestManager

  /**
   * Both ids start empty and are overwritten from required extras in onCreate; sharing and share
   * tracking read them.
   */
  private var animationId = ""
  private var songId = ""

  private val relayEvents: Relay<CynozoRecordingViewEvent> = PublishRelay.create<CynozoRecordingViewEvent>()
  /**
   * Each read builds a new merged stream and new click subscriptions, so a consumer should read it
   * once.
   */
  override val events: Observable<CynozoRecordingViewEvent>
    get() = Observable.merge(
        relayEvents,
        backButton.clicks().map { CynozoRecordingViewEvent.BackClick },
        animatedPostImageOverlay.clicks().map { CynozoRecordingViewEvent.PlayClick },
        buttonMute.clicks().map { CynozoRecordingViewEvent.MuteClick })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_cynozo_recording)

    anyView = View(this)

    // The non-null assertions throw if an extra is missing; newIntent sets every extra read here.
    val animatedPostParcel = intent.getParcelableExtra<CynozoPostParcel>(EXTRA_ANIMATED_POST)!!
    val animatedPost = animatedPostParcel.toDomain()

    this.selfPost = intent.getBooleanExtra(EXTRA_SELF_POST, false)

    val songPath = intent.getStringExtra(EXTRA_SONG_PATH)!!
    val animationPath = intent.getStringExtra(EXTRA_ANIMATION_PATH)!!

    this.animationId = intent.getStringExtra(EXTRA_ANIMATION_ID)!!
    this.songId = intent.getStringExtra(EXTRA_SONG_ID)!!

    // The same ratio goes to the image view and the outer layout so the image and its container
    // keep matching proportions.
    val ratio = animatedPost.image.findClosest(1080).aspectRatio
    postImageView.aspectRatio = ratio
    outerLayout.postAspectRatio = ratio

    // getExternalFilesDir returns null when external storage is unavailable, so the cache
    // directory is used instead and created if absent.
    picturesPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ?: File(cacheDir, Environment.DIRECTORY_PICTURES).also { it.mkdirs() }

    val component = (applicationContext as CynoZoComponentProvider).cynoZoComponent
    // The video output name must stay equal to the file read in createShareIntent, or sharing
    // would point at a different file.
    component.recordingComponentBuilder()
        .setActivity(this).setView(this).setCynozoPost(animatedPost).setAnimationPath(animationPath)
        .setVideoOutput(File(picturesPath, "animated_post.mp4"))
        .setAudioOutput(File(songPath))
        .build()
        .inject(this)

    // State is restored before the presenter is added as an observer, so its lifecycle callbacks
    // already see the restored state.
    if (savedInstanceState != null) {
      presenter.restoreState(savedInstanceState.getBundle(EXTRA_PRESENTER_STATE)!!)
    }

    this.buttonShare.setOnClickListener { sharePost(animatedPost.id) }
    // When playback ends, the overlay shows again as it does after a pause.
    this.videoView.setOnCompletionListener { layoutOverlay.visibility = View.VISIBLE }

    // Added last, after injection and restore, so the presenter only gets lifecycle events once it
    // is fully set up.
    lifecycle.addObserver(presenter)
  }

  override fun onDestroy() {
    this.videoView.stopPlayback()
    super.onDestroy()
  }

  /**
   * The music player is released here and created again in onResume, so each resume starts with a
   * fresh player.
   */
  override fun onPause() {
    stopMedia()
    if (this.videoView.isPlaying) {
      this.videoView.pause()
      layoutOverlay.visibility = View.VISIBLE
    }
    lottieDrawable.pauseAnimation()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    this.cynozoMediaPlayer.create()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(EXTRA_PRESENTER_STATE, presenter.saveState())
  }

  /**
   * Gives the drawable a callback without putting it on screen; a null drawable is passed through
   * unchanged.
   */
  override fun prepareRecordingDrawable(recordingLottieDrawable: LottieDrawable?): LottieDrawable? {
    recordingLottieDrawable?.setCallback(anyView)
    return recordingLottieDrawable
  }

  /**
   * exhaustive makes the when cover every RecordingAction subtype at compile time; Idle is treated
   * as a failed recording.
   */
  override fun showEffect(viewState: RecordingAction) {
    when (viewState) {
      is RecordingAction.StartRecording -> showAnimatedPost(viewState.audioOutput, viewState.isSoundEnabled, viewState.postImageData)
      is RecordingAction.RecordingProgressState -> updateProgress(viewState.progressRatio)
      is RecordingAction.RecordingFinished -> showVideo(viewState.fileUri)
      is RecordingAction.ShowShareDialog -> sharePost(viewState.postLink)
      is RecordingAction.SoundState -> updatePlayState(viewState.isSoundEnabled)
      is RecordingAction.VideoReproducingState -> playVideo(viewState.isSoundEnabled)
      is RecordingAction.Idle -> showErrorDialog()
    }.exhaustive
  }

  private fun stopMedia() {
    this.cynozoMediaPlayer.stopAndRelease()
  }

  /**
   * The authority string has to match a FileProvider declared for the app, otherwise getUriForFile
   * throws.
   */
  private fun createShareIntent(): Intent {
    val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
    sharingIntent.type = "video/*"
    val uriToImage = File("$picturesPath/animated_post.mp4")
    val uri = FileProvider.getUriForFile(baseContext, "com.zenrizo.provider", uriToImage)
    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
    return sharingIntent
  }

  /**
   * Sound on unmutes the video and plays the music; sound off mutes the video and calls prepare on
   * the music player instead of play.
   */
  private fun updatePlayState(audioEnabled: Boolean) {
    when {
      audioEnabled -> {
        this.videoView.unmute()
        this.cynozoMediaPlayer.play()
        this.buttonMute.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_volume_on))
      }
      else -> {
        this.videoView.mute()
        this.cynozoMediaPlayer.prepare()
        this.buttonMute.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_volume_off))
      }
    }
  }

  /**
   * Music stops before the finished video is loaded, and the overlay stays visible so nothing
   * plays until the user starts it.
   */
  private fun showVideo(fileUri: String) {
    stopMedia()
    videoView.setVideoURI(Uri.parse(fileUri))

    layoutOverlay.visibility = View.VISIBLE
    backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_close))
    playingAnimationView.cancelAnimation()
    playingAnimationView.visibility = View.GONE
    // Swaps the recording views for the share button
    ViewUtils.switchVisibility(views.toTypedArray(), buttonShare)
  }

  private fun showAnimatedPost(audioOutput: File, soundEnabled: Boolean, postImageData: PostImageData) {
    val iv = this.postImageView
    // The image is sized from the post width, so it is loaded once the view has been laid out
    if (ViewCompat.isLaidOut(iv) && !iv.isLayoutRequested) {
      requestManager.load(postImageData.postImageUrl)
          .override(postImageData.postWidth, (postImageData.postWidth / postImageData.aspectRatio).roundToInt())
          .into(iv)
    } else {
      // The listener removes itself on its first call so the image is requested only once; for
      // postWidth 1080 and aspectRatio 0.8 the override height is 1350.
      iv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          iv.removeOnLayoutChangeListener(this)
          requestManager.load(postImageData.postImageUrl)
              .override(postImageData.postWidth, (postImageData.postWidth / postImageData.aspectRatio).roundToInt())
              .into(iv)
        }
      })
    }
    // The music starts right away, even while the image still waits for layout.
    cynozoMediaPlayer.start(audioOutput)
    updatePlayState(soundEnabled)
  }

  /**
   * The sound state is applied before start so the video begins already muted or unmuted.
   */
  private fun playVideo(soundEnabled: Boolean) {
    updatePlayState(soundEnabled)
    videoView.start()
    videoView.visibility = View.VISIBLE
    layoutOverlay.visibility = View.GONE
  }

  private fun updateProgress(progress: Float) {
    // A ratio of 0.25 with a max of 100 gives progress 25.
    progressBar.progress = (progress * progressBar.max).roundToInt()
  }

  /**
   * The music is stopped first, and pressing OK closes the screen.
   */
  private fun showErrorDialog() {
    stopMedia()
    AlertDialog.Builder(this)
        .setMessage(R.string.recording_error_message)
        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
        .create()
        .show()
  }

  /**
   * The same string goes into the share text and the tracking calls; ShowShareDialog passes its
   * postLink here.
   */
  private fun sharePost(postId: String) {
    val sharingIntent = createShareIntent()
    val text = if (selfPost) {
      getString(R.string.share_self_post_text, postId)
    } else {
      getString(R.string.share_other_post_text, postId)
    }
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    // This broadcast intent carries the post, animation and song ids to ShareBroadcastReceiver
    // when the chooser can report the picked target.
    val namedExtra = ShareBroadcastReceiver.cynoZoIntent(
        context = this, id = postId, animationId = animationId, songId = songId)
    // When the pending intent cannot be used, the share is tracked right away with the unknown
    // target's app name.
    startActivity(sharingIntent.createShareChooser(
        shareBroadcastPendingIntent = namedExtra.toBroadcastPendingIntent(this),
        callbackIfPendingIntentNotSupported = { shareEventManager.trackVlookShared(postId, ShareTarget.UNKNOWN.appName, this.animationId, this.songId) }))
  }

  companion object {
    private const val EXTRA_ANIMATED_POST = "animatedPost"
    private const val EXTRA_SELF_POST = "selfPost"
    private const val EXTRA_PRESENTER_STATE = "presenter"
    private const val EXTRA_SONG_PATH = "songPath"
    private const val EXTRA_ANIMATION_PATH = "animationPath"
    private const val EXTRA_SONG_ID = "songId"
    private const val EXTRA_ANIMATION_ID = "animationId"

    /**
     * Writes every extra that onCreate reads with a non-null assertion, so starting the activity
     * through this intent avoids those crashes.
     */
    fun newIntent(
      context: Context,
      cynozoPost: CynozoPost,
      selfPost: Boolean,
      songPath: String,
      animationPath: String,
      songId: String,
      animationId: String,
    ): Intent {
      val intent = Intent(context, CynozoRecordingActivity::class.java)
      intent.putExtra(EXTRA_ANIMATED_POST, CynozoPostParcel(cynozoPost))
      intent.putExtra(EXTRA_SELF_POST, selfPost)
      intent.putExtra(EXTRA_SONG_PATH, songPath)
      intent.putExtra(EXTRA_ANIMATION_PATH, animationPath)
      intent.putExtra(EXTRA_SONG_ID, songId)
      intent.putExtra(EXTRA_ANIMATION_ID, animationId)
      return intent
    }
  }
}
