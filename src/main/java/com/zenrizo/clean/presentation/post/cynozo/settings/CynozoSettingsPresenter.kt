/*
 * Drives a settings screen where the user picks a song and an animation for a post, then downloads
 * a recording before navigation opens it. On resume, it loads posts, takes the first one and
 * merges six effect streams into one. These are the initial song download, the initial animation
 * load and four reactions to view events. Every effect is rendered on the main scheduler. The
 * chosen song and animation live in two mutable fields that the streams share, and only the chosen
 * song survives a save and restore of the Bundle.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import android.content.res.AssetManager
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Page
import app.video.LottieAnimationFactory
import app.cynozo.model.AnimationData
import app.cynozo.model.AnimationViewModel
import app.cynozo.model.PostImageData
import app.cynozo.model.SongDTO
import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import app.cynozo.model.SongViewModelDTO
import app.cynozo.model.CynozoSettingsView
import com.zenrizo.clean.presentation.post.cynozo.settings.CynozoSettingsEffect
import app.media.CynozoAnimation
import app.media.Song
import app.feed2.PostSource
import app.cynozo.recording.CynozoRecordingNavigator
import app.extensions.audioFile
import app.extensions.nextState
import app.extensions.recordFile
import app.audio.AudioUseCase
import result.Result
import animation.domain.AnimationUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.functions.Consumer
import io.reactivex.observables.ConnectableObservable
import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.data.post.parser.JsonAnimationParser
import com.zenrizo.clean.domain.post.UserlineException
import java.io.File
import java.io.IOException
import java.util.Random
import userline.data.Post
import userline.data.CynozoPost
import logging.Logger

/**
 * Works as a lifecycle observer: stream subscriptions exist only between onResume and onPause. The
 * io and main schedulers decide where loading and rendering run, and random is used only when no
 * song or animation is selected yet.
 */
class CynozoSettingsPresenter(
    private val view: CynozoSettingsView,
    private val inNavigator: CynozoRecordingNavigator,
    private val lottieDrawableFactory: LottieAnimationFactory,
    private val getAnimatedPostAudioUseCase: AudioUseCase,
    private val getAnimationsUseCase: AnimationUseCase,
    private val getCynozoPostUseCase: PostSource,
    private val selfPost: Boolean,
    private val audioOutputBase: File,
    private val assetManager: AssetManager,
    private val io: Scheduler,
    private val main: Scheduler,
    private val random: Random
) : DefaultLifecycleObserver {

    /**
     * Holds every subscription made in onResume; clear() in onPause disposes them but leaves the
     * container usable for the next onResume.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read and written by several streams; when null, downloadSong picks a random song.
     */
    private var selectedSong: SongViewModel? = null
    /**
     * When null, downloadAnimation picks a random animation; onGenerateClicked does nothing while
     * it is null.
     */
    private var selectedViewModel: AnimationViewModel? = null

    override fun onPause(owner: LifecycleOwner) {
        // The song is marked PAUSED before its streams are disposed, so a later saveState or
        // resume sees it as paused rather than downloading or playing.
        selectedSong = selectedSong?.copy(state = SongState.PAUSED)
        disposables.clear()
    }

    /**
     * Each resume builds fresh streams from scratch; onPause has already disposed the previous
     * ones.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Shared by all event streams; connected once the close stream is subscribed.
        val viewEventConnectable = view.events.publish()

        // The close stream subscribes before connect so close clicks reach it. The streams inside
        // switchMap subscribe later and only see events emitted after they subscribe.
        disposables.add(
            viewEventConnectable.onClose()
                .subscribe(
                    { },
                    CloseErrorRethrower)
        )

        // Starts sharing view events; the connection is also disposed in onPause.
        disposables.add(viewEventConnectable.connect())

        // A thrown error becomes a Failure value, so it renders ShowErrorEffect instead of
        // reaching CloseErrorRethrower. switchMap disposes the merged streams of an earlier
        // emission when a new posts response arrives.
        disposables.add(getCynozoPostUseCase.posts()
            .onErrorReturn { SongResponseErrorMapper(it) }
            .switchMap<CynozoSettingsEffect> { response ->
                when (response) {
                    is Result.Success -> {
                        // Only the first post is used; an empty page renders a single
                        // ShowErrorEffect.
                        val post = response.value.data.firstOrNull()
                            ?: return@switchMap Flowable.just<CynozoSettingsEffect>(CynozoSettingsEffect.ShowErrorEffect)
                        val cynozoPost =
                            CynozoPost(post.id, post.image, post.tags, post.user.username)
                        mergeViewStates(viewEventConnectable, cynozoPost)
                    }
                    is Result.Failure -> Flowable.just<CynozoSettingsEffect>(CynozoSettingsEffect.ShowErrorEffect)
                }
            }
            .subscribeOn(io)
            .observeOn(main)
            .subscribe({ view.render(it) }, CloseErrorRethrower)
        )
    }

    /**
     * Restores only the song; its saved state (for example PAUSED) is kept, so downloadSong reuses
     * it instead of choosing at random.
     */
    fun restoreState(state: Bundle) {
        state.getParcelable<SongViewModelDTO>(STATE_SELECTED_SONG)?.let {
            selectedSong = it.toDomain()
        }
    }

    /**
     * Returns an empty Bundle when no song is selected, and restoreState then leaves selectedSong
     * untouched.
     */
    fun saveState(): Bundle {
        return Bundle().apply {
            selectedSong?.let {
                putParcelable(STATE_SELECTED_SONG, SongViewModelDTO(SongDTO(it.song), it.state))
            }
        }
    }

    /**
     * Merges the six sources with no ordering between them. The first two start at once from the
     * current selections, and the other four wait for view events.
     */
    private fun mergeViewStates(
        viewEvents: ConnectableObservable<CynozoSettingsEvent>,
        cynozoPost: CynozoPost
    ): Flowable<CynozoSettingsEffect> {
        return Flowable.merge(
            listOf(
                downloadSong(selectedSong),
                downloadAnimation(selectedViewModel, cynozoPost),
                viewEvents.onSongSelected(),
                viewEvents.onAnimationSelected(cynozoPost),
                viewEvents.onSelectTrack(),
                viewEvents.onGenerateClicked(cynozoPost)
            )
        )
    }

    /**
     * Drops save clicks until the song list has been emitted once. After that, only the selected
     * song keeps its state; for example, with songs A, B and C and B PAUSED, the result is A
     * UNSELECTED, B PAUSED, C UNSELECTED.
     */
    private fun Observable<CynozoSettingsEvent>.onSelectTrack(): Flowable<CynozoSettingsEffect> {
        return ofType<CynozoSettingsEvent.SaveClickEvent>()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom<List<Song>, CynozoSettingsEffect>(getAnimatedPostAudioUseCase.getSongs().toFlowable()) { _, songs ->
                val songViewModels = songs.map { song ->
                    val state = if (selectedSong?.song == song) {
                        // Safe from null here because the condition just matched a non-null song.
                        selectedSong!!.state
                    } else {
                        SongState.UNSELECTED
                    }
                    SongViewModel(song, state)
                }
                CynozoSettingsEffect.ShowTrackSelector(songViewModels)
            }
    }

    /**
     * Each tapped song replaces the selection immediately, before any download for it finishes.
     */
    private fun Observable<CynozoSettingsEvent>.onSongSelected(): Flowable<CynozoSettingsEffect> {
        return ofType<CynozoSettingsEvent.SelectTrackClickEvent>()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.songViewModel }
            .flatMap<CynozoSettingsEffect> { song ->
                selectedSong = song
                // The file path is derived from the selection and the base directory, so it is the
                // same file that downloadSong writes to.
                val file = selectedSong!!.audioFile(audioOutputBase)
                // Only a DOWNLOADING song triggers a fresh download; any other state just replays
                // the local file with that state.
                when (song.state) {
                    SongState.DOWNLOADING -> downloadSong(song)
                    else -> Flowable.just<CynozoSettingsEffect>(CynozoSettingsEffect.StartMusic(file, song.state))
                }
            }
    }

    /**
     * Clicks before both a song and an animation are chosen produce no effects.
     */
    private fun Observable<CynozoSettingsEvent>.onGenerateClicked(cynozoPost: CynozoPost): Flowable<CynozoSettingsEffect> {
        return ofType<CynozoSettingsEvent.AddMusicClickEvent>()
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap<CynozoSettingsEffect> {
                if (selectedSong == null || selectedViewModel == null) {
                    return@flatMap Flowable.empty<CynozoSettingsEffect>()
                }
                // The recording goes into a separate file from the playback audio and is fetched
                // from recordingUrl, not playingUrl.
                val file = selectedSong!!.recordFile(audioOutputBase)
                getAnimatedPostAudioUseCase.download(selectedSong!!.song.recordingUrl, file)
                    .subscribeOn(io)
                    .toFlowable<CynozoSettingsEffect>()
                    .startWith(CynozoSettingsEffect.ShowProgressEffect)
                    .concatWith(Flowable.just(CynozoSettingsEffect.HideSettingsEffect))
                    .doOnComplete {
                        // Runs only after a successful download, because onErrorReturn sits below
                        // it; a failure shows ShowErrorEffect and does not navigate.
                        val path = file.absolutePath
                        inNavigator.openRecording(
                            cynozoPost,
                            selfPost,
                            path,
                            selectedViewModel!!.cynozoAnimation.animationPath,
                            selectedSong!!.song.name,
                            selectedViewModel!!.cynozoAnimation.name
                        )
                    }
                    .onErrorReturn { DownloadErrorMapper(it) }
            }
    }

    /**
     * Each close click calls the navigator; the Unit items are discarded by the subscriber in
     * onResume.
     */
    private fun Observable<CynozoSettingsEvent>.onClose(): Flowable<Unit> {
        return ofType<CynozoSettingsEvent.CloseClickEvent>()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { inNavigator.close() }
    }

    /**
     * The tapped view model becomes the selection before it is combined with the animation list.
     * Clicks are dropped until that list has emitted once.
     */
    private fun Observable<CynozoSettingsEvent>.onAnimationSelected(
        cynozoPost: CynozoPost
    ): Flowable<CynozoSettingsEffect> {
        return ofType<CynozoSettingsEvent.SelectAnimationClickEvent>()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { SelectAnimationMapper(it) }
            .doOnNext { selectedViewModel = it }
            .withLatestFrom<List<CynozoAnimation>, CynozoSettingsEffect>(
                getAnimationsUseCase.animationsForTag(cynozoPost.tags.size).toFlowable()
            ) { selectedViewModel, animations ->
                toAnimationsViewState(
                    cynozoPost,
                    selectedViewModel,
                    animations
                )
            }
    }

    /**
     * Marks as selected each animation equal to the chosen one and builds its drawable. The final
     * false tells StartAnimation that the user made this choice, unlike the true used by
     * downloadAnimation.
     */
    private fun toAnimationsViewState(
        cynozoPost: CynozoPost,
        selectedAnimationViewModel: AnimationViewModel,
        animations: List<CynozoAnimation>
    ): CynozoSettingsEffect {
        val viewModels = animations.map { AnimationViewModel(it,
            selectedAnimationViewModel.cynozoAnimation == it) }
        val lottieDrawable = createLottieDrawable(
            selectedAnimationViewModel.cynozoAnimation,
            cynozoPost
        )
        return CynozoSettingsEffect.StartAnimation(
            AnimationData(
                animations = viewModels,
                lottieComposition = lottieDrawable.composition,
                compositionWidth = lottieDrawable.intrinsicWidth
            ),
            getPostImageData(cynozoPost),
            false
        )
    }

    /**
     * Uses the given song or a random one, downloads its playing audio and emits StartMusic. Any
     * error, including nextInt failing on an empty song list, becomes ShowErrorEffect.
     */
    private fun downloadSong(song: SongViewModel?): Flowable<CynozoSettingsEffect> {

        return getAnimatedPostAudioUseCase.getSongs().flatMap<CynozoSettingsEffect> { randomSongsList ->
            val randomSongViewModel =
                song ?: SongViewModel(
                    song = randomSongsList[random.nextInt(randomSongsList.size)],
                    state = SongState.DOWNLOADING
                )

            // Stored before the download, so other streams already see this song while it is
            // downloading.
            selectedSong = randomSongViewModel
            val audioFile = randomSongViewModel.audioFile(audioOutputBase)
            getAnimatedPostAudioUseCase.download(randomSongViewModel.song.playingUrl, audioFile)
                .toSingle<CynozoSettingsEffect> {
                    // Emits the state from before doFinally runs, so a freshly picked song starts
                    // with DOWNLOADING in its StartMusic effect.
                    CynozoSettingsEffect.StartMusic(
                        audioFile, selectedSong!!.state
                    )
                }
                .doFinally {
                    // doFinally also runs on error or dispose, so a song left in DOWNLOADING is
                    // advanced in those cases too.
                    if (selectedSong!!.state == SongState.DOWNLOADING) {
                        selectedSong = selectedSong!!.nextState()
                    }
                }
        }
            .onErrorReturn { DownloadErrorMapper(it) }
            .toFlowable()
    }

    /**
     * Picks the image size closest to 720 and reports a width of 720 with that size's aspect
     * ratio.
     */
    private fun getPostImageData(cynozoPost: CynozoPost): PostImageData {
        val bestImageSize = cynozoPost.image.findClosest(720)
        return PostImageData(bestImageSize.url, 720, bestImageSize.aspectRatio)
    }

    /**
     * Builds the initial animation effect for the animations that match the post's tag count.
     */
    private fun downloadAnimation(
        animationViewModel: AnimationViewModel?,
        cynozoPost: CynozoPost
    ): Flowable<CynozoSettingsEffect> {
        return getAnimationsUseCase.animationsForTag(cynozoPost.tags.size)
            .map<CynozoSettingsEffect> { animations ->
                selectedViewModel = animationViewModel
                // A random pick is marked selected; an empty list makes nextInt throw, which
                // onErrorReturn turns into ShowErrorEffect.
                if (selectedViewModel == null) {
                    selectedViewModel =
                        AnimationViewModel(
                            animations[random.nextInt(animations.size)],
                            true
                        )
                }

                val selectedAnimation = selectedViewModel!!.cynozoAnimation
                val viewModels = animations.map {
                    AnimationViewModel(
                        it, selectedAnimation == it
                    )
                }

                // A failure to open the asset throws here and is caught by onErrorReturn below.
                val lottieDrawable = createLottieDrawable(selectedAnimation, cynozoPost)
                CynozoSettingsEffect.StartAnimation(
                    AnimationData(
                        animations = viewModels,
                        lottieComposition = lottieDrawable.composition,
                        compositionWidth = lottieDrawable.intrinsicWidth
                    ),
                    getPostImageData(cynozoPost),
                    true
                )
            }
            .onErrorReturn {
                Logger.e(it, "Error downloading animation")
                CynozoSettingsEffect.ShowErrorEffect
            }
            .toFlowable()
    }

    /**
     * Parses the asset JSON together with the post and turns the result into a drawable through
     * the factory.
     */
    private fun createLottieDrawable(
        selectedAnimation: CynozoAnimation,
        cynozoPost: CynozoPost
    ): LottieDrawable {
        val stream = try {
            assetManager.open(selectedAnimation.animationPath)
        } catch (exception: IOException) {
            // Only the path goes into the message; the IOException is not attached as the cause.
            throw RuntimeException("Error creating input stream from ${selectedAnimation.animationPath}")
        }
        return lottieDrawableFactory.createAnimation(
            JsonAnimationParser(
                stream,
                cynozoPost
            )
        )
    }

    companion object {
        private const val STATE_SELECTED_SONG = "STATE_SELECTED_SONG"
    }

    /**
     * Extracts the view model carried by an animation click.
     */
    private object SelectAnimationMapper : Function1<CynozoSettingsEvent.SelectAnimationClickEvent, AnimationViewModel> {
        override fun invoke(it: CynozoSettingsEvent.SelectAnimationClickEvent) = it.animationViewModel
    }

    /**
     * Shared by the song download and the recording download, so both log the same message.
     */
    private object DownloadErrorMapper : Function1<Throwable, CynozoSettingsEffect> {
        override fun invoke(throwable: Throwable): CynozoSettingsEffect {
            Logger.e(throwable, "Error downloading song")
            return CynozoSettingsEffect.ShowErrorEffect
        }
    }

    /**
     * Rethrows any stream error wrapped in a RuntimeException. RxJava passes an exception thrown
     * from an error consumer to its global error handler, not back into the stream.
     */
    private object CloseErrorRethrower : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            throw RuntimeException(it)
        }
    }

    /**
     * Turns a thrown error from posts() into a Failure value; the switchMap in onResume renders it
     * as ShowErrorEffect.
     */
    private object SongResponseErrorMapper :
        Function1<Throwable, Result<UserlineException, Page<List<Post>>>> {
        override fun invoke(it: Throwable) = Result.Failure(UserlineException.Default(it))
    }
}
