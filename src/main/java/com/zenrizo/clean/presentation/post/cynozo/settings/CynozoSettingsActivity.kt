/*
 * Shows a screen where the user picks an animation and a music track for a post and previews both
 * together. onCreate builds the injection component from the intent extras and a music output
 * directory, then adds the presenter as a lifecycle observer. User input leaves through the events
 * stream, and effects come back through render. Those effects fill the animation list and the
 * Lottie preview over the post image, and drive the MusicPlayer. They also open the track
 * selector, toggle a progress view, and show an error dialog that ends the activity. Track results
 * return through onActivityResult2 and re-enter the stream through relayEvents.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.presentation.base.view.AspectRatioImageView
import com.zenrizo.clean.presentation.post.widget.PostWithInfoLayout
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.core.ActivityResultListener
import decoration.ItemDecorations
import io.reactivex.Observable
import java.io.File
import kotlin.math.roundToInt
import app.cynozo.recording.MusicPlayer
import app.cynozo.model.AnimationData
import app.cynozo.model.AnimationViewModel
import app.cynozo.model.PostImageData
import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import app.cynozo.model.SongViewModelDTO
import app.cynozo.model.CynozoSettingsView
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsEvent
import resources.R
import app.util.exhaustive
import cynozo.component.CynoZoComponentProvider

class CynozoSettingsActivity : BaseActivity(), CynozoSettingsView, ActivityResultListener,
                                  AnimationsAdapter.AnimationClickListener {

    companion object IntentFactory {
        /**
         * Builds the launch intent; onCreate reads both extras back, requiring the post id and
         * defaulting selfPost to false.
         */
        fun createIntent(context: Context, postId: String, selfPost: Boolean): Intent {
            return Intent(context, CynozoSettingsActivity::class.java)
                .putExtra(KEY_ANIMATED_POST_ID, postId)
                .putExtra(KEY_SELF_POST, selfPost)
        }

        private const val KEY_ANIMATED_POST_ID = "animatedPost"
        private const val KEY_SELF_POST = "selfPost"
    }

    /**
     * Set by inject(this) in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CynozoSettingsPresenter
    lateinit var cynozoMediaPlayer: MusicPlayer
    lateinit var requestManager: RequestManager

    /**
     * Each view getter calls findViewById on every access; the !! makes a missing id fail with a
     * NullPointerException where the view is used.
     */
    private val closeButton: View
        get() = findViewById<View>(R.id.close_button)!!

    private val outerLayout: PostWithInfoLayout
        get() = findViewById<PostWithInfoLayout>(R.id.outer_layout)!!

    private val progress: View
        get() = findViewById<View>(R.id.progress)!!

    private val postImageView: AspectRatioImageView
        get() = findViewById<AspectRatioImageView>(R.id.post_image_view)!!

    private val playingAnimationView: LottieAnimationView
        get() = findViewById<LottieAnimationView>(R.id.playing_animation_view)!!

    private val buttonSelectTrack: ImageView
        get() = findViewById<ImageView>(R.id.button_select_track)!!

    private val buttonGenerate: Button
        get() = findViewById<Button>(R.id.button_generate)!!

    private val animationsRv: RecyclerView
        get() = findViewById<RecyclerView>(R.id.animations_rv)!!

    /**
     * One drawable is reused for every StartAnimation effect, so a new composition replaces the
     * previous one in the same drawable.
     */
    private val lottieDrawable = LottieDrawable()

    /**
     * Carries the events that do not come from view clicks, namely animation taps and track
     * results. As a PublishRelay, it drops anything accepted while nothing is subscribed.
     */
    private val relayEvents: Relay<CynozoSettingsEvent> = PublishRelay.create()

    /**
     * Each read builds a new merged Observable with fresh click bindings. The bindings need the
     * views, so reading it before setContentView fails on the !! getters.
     */
    override val events: Observable<CynozoSettingsEvent> get() {
        return Observable.merge(
            relayEvents,
            closeButton.clicks().map { CynozoSettingsEvent.CloseClickEvent },
            buttonGenerate.clicks().map { CynozoSettingsEvent.AddMusicClickEvent },
            buttonSelectTrack.clicks().map { CynozoSettingsEvent.SaveClickEvent }
        )
    }

    // Result of the track selector dialog
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Request code 1 matches the one passed in showTrackSelector. Other codes, a cancelled
        // result or missing data send no event, and every path returns true.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The result must carry DATA_RESULT; otherwise the !! throws.
            val songViewModelDto = data.getParcelableExtra<SongViewModelDTO>("DATA_RESULT")!!
            relayEvents.accept(CynozoSettingsEvent.SelectTrackClickEvent(songViewModelDto.toDomain()))
        }
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cynozo_settings)

        val postId = intent.getStringExtra(KEY_ANIMATED_POST_ID)!!
        val isSelfPost = intent.getBooleanExtra(KEY_SELF_POST, false)
        // Prefers the app's external music directory. When that returns null, it falls back to a
        // Music folder under cacheDir, created if missing.
        val musicFile: File = getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: run {
            val musicDir = File(cacheDir, Environment.DIRECTORY_MUSIC)
            musicDir.mkdirs()
            musicDir
        }

        (applicationContext as CynoZoComponentProvider).cynoZoComponent
            .settingsComponentBuilder()
            .setActivity(this)
            .setView(this)
            .setPostId(postId)
            .setSelfPost(isSelfPost)
            .setAudioOutput(musicFile)
            .build()
            .inject(this)

        // Lays the animation choices out in a single horizontal row.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        animationsRv.adapter = AnimationsAdapter(this)
        animationsRv.layoutManager = layoutManager
        val dividerItemDecoration = ItemDecorations.with(this)
            .divider(0, R.drawable.animations_divider)
            .build()
        animationsRv.addItemDecoration(dividerItemDecoration)

        // Restoring before addObserver gives the presenter its saved state before it gets
        // lifecycle callbacks, which addObserver starts delivering at once to catch up to the
        // current state.
        if (savedInstanceState != null) {
            // Expects the bundle stored under "presenter" by onSaveInstanceState; the !! throws if
            // it is absent.
            presenter.restoreState(savedInstanceState.getBundle("presenter")!!)
        }
        lifecycle.addObserver(presenter)
    }

    override fun onPause() {
        // Releasing the player here pairs with cynozoMediaPlayer.create() in onResume, so each
        // resume works with a newly created player.
        stopPlayback()
        lottieDrawable.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cynozoMediaPlayer.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("presenter", presenter.saveState())
    }

    override fun render(viewState: CynozoSettingsEffect) {
        // Each effect maps to a single helper; the when is used as an expression so exhaustive()
        // can be applied to it.
        when (viewState) {
            is CynozoSettingsEffect.StartAnimation -> {
                showAnimations(viewState.animationData, viewState.postImageData, viewState.loadImage)
            }
            is CynozoSettingsEffect.StartMusic -> {
                showPlaybackState(viewState.audioOutput, viewState.songViewModelState)
            }
            is CynozoSettingsEffect.ShowTrackSelector -> {
                showTrackSelector(viewState.songs)
            }
            CynozoSettingsEffect.ShowErrorEffect -> {
                showErrorDialog()
            }
            CynozoSettingsEffect.ShowProgressEffect -> {
                showLoading()
            }
            CynozoSettingsEffect.HideSettingsEffect -> {
                hideLoading()
            }
        }.exhaustive()
    }

    override fun onAnimationClick(animationViewModel: AnimationViewModel) {
        // Animation taps reach the presenter only through the relay, since they come from the
        // adapter rather than a bound view.
        relayEvents.accept(CynozoSettingsEvent.SelectAnimationClickEvent(animationViewModel))
    }

    private fun showTrackSelector(songs: List<SongViewModel>) {
        val dialog = CynozoSettingsBottomSheet.newInstance(songs)
        // Request code 1 ties the sheet's result to the check in onActivityResult2, and the
        // SELECTOR_DIALOG tag lets showDownloadedTrack find the sheet again.
        dialog.show(supportFragmentManager, "SELECTOR_DIALOG", requestCode = 1)
    }

    private fun showAnimations(
        animationData: AnimationData,
        postImageData: PostImageData,
        loadImage: Boolean
    ) {
        postImageView.aspectRatio = postImageData.aspectRatio
        outerLayout.postAspectRatio = postImageData.aspectRatio

        // The cast holds because onCreate always installs an AnimationsAdapter on this
        // RecyclerView.
        val adapter: AnimationsAdapter = animationsRv.adapter as AnimationsAdapter
        adapter.setAnimations(animationData.animations)
        // indexOfFirst gives -1 when nothing is selected, and maxOf clamps that to 0. With the
        // third item selected, it scrolls to position 2.
        animationsRv.scrollToPosition(maxOf(0, animationData.animations.indexOfFirst { it.isSelected }))

        // The animation is scaled to the post image width, so it waits for the image to be laid out
        if (ViewCompat.isLaidOut(postImageView) && !postImageView.isLayoutRequested) {
            // Scale is the image's laid-out width over the composition width: a 1080 px wide image
            // and a composition 540 wide give 2.0.
            val aspectRatio = postImageView.width.toFloat() / animationData.compositionWidth
            lottieDrawable.setComposition(animationData.lottieComposition)
            lottieDrawable.enableMergePathsForKitKatAndAbove(true)
            lottieDrawable.setImagesAssetsFolder("animations/images")
            lottieDrawable.scale = aspectRatio
            playingAnimationView.setImageDrawable(lottieDrawable)
            playingAnimationView.visibility = View.VISIBLE
            // INFINITE repeat loops the preview until onPause pauses the drawable.
            lottieDrawable.repeatCount = LottieDrawable.INFINITE
            lottieDrawable.playAnimation()
            // Glide loads the post image at postWidth by postWidth divided by aspectRatio,
            // rounded. For example, a width of 1080 and a ratio of 0.8 give 1350.
            if (loadImage) {
                requestManager.load(postImageData.postImageUrl)
                    .override(
                        postImageData.postWidth,
                        (postImageData.postWidth / postImageData.aspectRatio).roundToInt()
                    )
                    .into(postImageView)
            }
        } else {
            // Until the image has been measured its width may be 0, which would give a scale of 0,
            // so setup waits for the next layout pass.
            postImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so the setup runs once and not on every
                    // later layout change.
                    v.removeOnLayoutChangeListener(this)
                    val aspectRatio = postImageView.width.toFloat() / animationData.compositionWidth
                    lottieDrawable.setComposition(animationData.lottieComposition)
                    lottieDrawable.enableMergePathsForKitKatAndAbove(true)
                    lottieDrawable.setImagesAssetsFolder("animations/images")
                    lottieDrawable.scale = aspectRatio
                    playingAnimationView.setImageDrawable(lottieDrawable)
                    playingAnimationView.visibility = View.VISIBLE
                    lottieDrawable.repeatCount = LottieDrawable.INFINITE
                    lottieDrawable.playAnimation()
                    if (loadImage) {
                        requestManager.load(postImageData.postImageUrl)
                            .override(
                                postImageData.postWidth,
                                (postImageData.postWidth / postImageData.aspectRatio).roundToInt()
                            )
                            .into(postImageView)
                    }
                }
            })
        }
    }

    private fun showPlaybackState(
        selectedTrackFile: File,
        songViewModelState: SongState
    ) {
        // DOWNLOADING restores the buttons and starts playback of the file, PLAYING resumes it,
        // and every other state pauses.
        when (songViewModelState) {
            SongState.DOWNLOADING -> {
                showDownloadedTrack(selectedTrackFile)
            }
            SongState.PLAYING -> {
                cynozoMediaPlayer.resume(selectedTrackFile)
            }
            else -> {
                cynozoMediaPlayer.pause()
            }
        }
    }

    private fun showDownloadedTrack(selectedTrackFile: File) {
        // Hides the progress view and shows both buttons once the track file is ready to play.
        progress.visibility = View.GONE
        buttonGenerate.visibility = View.VISIBLE
        buttonSelectTrack.visibility = View.VISIBLE
        (supportFragmentManager.findFragmentByTag("SELECTOR_DIALOG") as CynozoSettingsBottomSheet?)?.clearDownloading()
        cynozoMediaPlayer.start(selectedTrackFile)
    }

    private fun stopPlayback() {
        cynozoMediaPlayer.stopAndRelease()
    }

    private fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        progress.visibility = View.GONE
    }

    private fun showErrorDialog() {
        // Playback stops before the dialog appears, and the only button finishes the activity
        // through finishOnDialogClick.
        stopPlayback()
        AlertDialog.Builder(this)
            .setMessage(R.string.cynozo_error)
            .setPositiveButton(android.R.string.ok, this::finishOnDialogClick)
            .create()
            .show()
    }

    private fun finishOnDialogClick(dialog: DialogInterface, which: Int) {
        finish()
    }
}
