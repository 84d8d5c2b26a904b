/*
 * Runs a screen that records a post's image as a video and shows the result. Each onResume shares
 * the view's click events among several handlers. It also turns progress and finish callbacks from
 * VideoRecordingController, pushed into a relay, into RecordingAction effects for the view. Unless
 * a finished recording was restored, onResume also starts an export session. The recording flag is
 * set from the state stream, saved and restored through a Bundle, and read by startRecording and
 * by back clicks. onPause clears every subscription and cancels a session that is still recording,
 * and the next onResume rebuilds them.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import com.zenrizo.clean.presentation.post.cynozo.recording.RecordingState

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.cynozo.RecordingOperationFactory
import app.cynozo.model.PostImageData
import app.cynozo.recording.RecordingNavigator
import app.cynozo.recording.CynozoRecordingNavigator
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.lottie.CynozoRecordingView
import app.profile.SetSoundEnabledUseCase
import app.profile.SoundEnabledUseCase
import userline.data.CynozoPost
import app.video.VideoRecordingController
import java.io.File
import kotlin.math.roundToInt
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable

open class CynozoRecordingPresenter(
    private val view: CynozoRecordingView,
    private val inNavigator: CynozoRecordingNavigator,
    private val outNavigator: RecordingNavigator,
    private val recordingOperationFactory: RecordingOperationFactory,
    private val getSoundUseCase: SoundEnabledUseCase,
    private val setSoundUseCase: SetSoundEnabledUseCase,
    private val lottieDrawable: LottieDrawable,
    private val cynozoPost: CynozoPost,
    private val videoOutput: File,
    private val audioOutput: File,
    private val exceptionLogger: ExceptionLogger,
    private val io: Scheduler,
    private val main: Scheduler
) : VideoRecordingController.ProgressListener, DefaultLifecycleObserver {

    /**
     * Assigned when the recording operation emits; onPause cancels it only while it reports
     * isRecording.
     */
    private var session: VideoRecordingController? = null
    /**
     * True only after RecordingFinished passes through the effects stream; restoreState must run
     * before onResume for a restored value to affect the seed and startRecording.
     */
    private var recording = false
    /**
     * Image variant picked by findClosest for RECORDING_WIDTH; its url and aspectRatio feed both
     * the StartRecording action and the operation's background size.
     */
    private val recordingParams = cynozoPost.image.findClosest(RECORDING_WIDTH)
    private val disposables = CompositeDisposable()
    /**
     * A PublishRelay keeps nothing, so states emitted while paused are lost; this is why the
     * effects stream is seeded with a starting state.
     */
    private val recordingState = PublishRelay.create<RecordingState>()

    override fun onPause(owner: LifecycleOwner) {
        // clear rather than dispose keeps the composite usable for the next onResume.
        disposables.clear()
        session?.takeIf { it.isRecording }?.cancel()
    }

    override fun onProgress(progress: Float) {
        recordingState.accept(RecordingProgress(progress))
    }

    override fun onFinished() {
        recordingState.accept(RecordingFinished)
    }

    open fun saveState(): Bundle =
        Bundle().also {
            it.putBoolean(STATE_RECORDING, recording)
        }

    open fun restoreState(state: Bundle) {
        recording = state.getBoolean(STATE_RECORDING)
    }

    override fun onResume(owner: LifecycleOwner) {
        // publish lets all handlers share one subscription to view.events; nothing flows until
        // connect at the end, after both merged streams have subscribed, so no early click is
        // missed.
        val events: ConnectableObservable<CynozoRecordingViewEvent> = view.events.publish()
        val effects = recordingState
            .toFlowable(BackpressureStrategy.LATEST)
            .startWith(if (recording) RecordingFinished else RecordingProgress(0F))
            .doOnNext { recording = it === RecordingFinished }
            .map {
                when (it) {
                    is RecordingProgress -> when (it.progress) {
                        // Zero progress means the recording still has to be started
                        0F -> {
                            RecordingAction.StartRecording(
                                audioOutput = audioOutput,
                                isSoundEnabled = getSoundUseCase.isSoundEnabled(),
                                postImageData = PostImageData(
                                    recordingParams.url,
                                    RECORDING_WIDTH,
                                    recordingParams.aspectRatio
                                )
                            )
                        }
                        else -> RecordingAction.RecordingProgressState(it.progress)
                    }
                    RecordingFinished -> RecordingAction.RecordingFinished(videoOutput.path)
                    // An abort leaves the view idle, and the doOnNext above has already cleared
                    // the recording flag.
                    RecordingAborted -> RecordingAction.Idle
                }
            }
        // The view-facing stream is subscribed on io and observed on main, so showEffect runs on
        // the main scheduler; any error is rethrown as a RuntimeException.
        disposables.add(
            Flowable.merge(
                listOf(
                    handleShareClicks(events),
                    handleMuteClicks(events),
                    handlePlayClicks(events),
                    effects
                )
            )
                .subscribeOn(io)
                .observeOn(main)
                .subscribe(
                    { view.showEffect(it) },
                    { throw RuntimeException(it) }
                )
        )

        // This stream emits nothing useful; it exists only for its side effects, which are
        // navigation on back clicks and starting the export.
        disposables.add(
            Flowable.merge(
                handleBackClicks(events),
                startRecording()
            )
                .subscribe(
                    { /* ignore */ },
                    { throw RuntimeException(it) }
                )
        )
        disposables.add(events.connect())
    }

    private fun startRecording(): Flowable<Unit> {
        // A restored finished recording starts no new export and emits a single Unit.
        if (recording) return Flowable.just(Unit)
        val getOperation = recordingOperationFactory
            .generateRecordingOperation(
                postImageUrl = recordingParams.url,
                videoOutputFile = videoOutput,
                audioOutputFile = audioOutput,
                recordingLottieDrawable = view.prepareRecordingDrawable(lottieDrawable)!!,
                widthBackground = RECORDING_WIDTH,
                heightBackground = (RECORDING_WIDTH / recordingParams.aspectRatio).roundToInt()
            )
            .toFlowable()

        return getOperation
            .doOnNext {
                session = it
                // The listener is set before export starts, so onProgress and onFinished reach the
                // relay.
                it.listener = this
                // The export runs in its own subscription that is not in disposables, so onPause
                // does not stop it; the session cancel there does. A failure is logged and becomes
                // RecordingAborted.
                Completable
                    .defer {
                        it.export()
                        Completable.complete()
                    }
                    .subscribeOn(io)
                    .subscribe({}, { throwable ->
                        exceptionLogger.logException(throwable)
                        recordingState.accept(RecordingAborted)
                    })
            }
            .subscribeOn(io)
            .doOnError {
                exceptionLogger.logException(it)
                recordingState.accept(RecordingAborted)
            }
            .onErrorResumeNext(Flowable.empty())
            .map { }
    }

    private fun handleBackClicks(viewEvents: Observable<CynozoRecordingViewEvent>): Flowable<Unit> =
        viewEvents
            .ofType(CynozoRecordingViewEvent.BackClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                // True only after RecordingFinished, so a finished video leaves through the
                // outer navigator; otherwise the screen just closes.
                if (recording) {
                    outNavigator.showMain()
                } else {
                    inNavigator.close()
                }
            }
            .map { }

    private fun handleMuteClicks(
        effects: Observable<CynozoRecordingViewEvent>
    ): Flowable<RecordingAction> =
        effects
            .ofType(CynozoRecordingViewEvent.MuteClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                // Toggles the stored setting by reading it, writing the inverse and sending the
                // new value to the view.
                val soundEnabled = !getSoundUseCase.isSoundEnabled()
                setSoundUseCase.setSoundEnabled(soundEnabled)
                return@map RecordingAction.SoundState(soundEnabled)
            }

    private fun handlePlayClicks(
        effects: Observable<CynozoRecordingViewEvent>
    ): Flowable<RecordingAction> =
        effects
            .toFlowable(BackpressureStrategy.LATEST)
            .ofType(CynozoRecordingViewEvent.PlayClick::class.java)
            .map {
                // Playback uses the current sound setting, which is read again on each click.
                RecordingAction.VideoReproducingState(
                    getSoundUseCase.isSoundEnabled()
                )
            }

    private fun handleShareClicks(
        effects: Observable<CynozoRecordingViewEvent>
    ): Flowable<RecordingAction> =
        effects
            .ofType(CynozoRecordingViewEvent.ShareClick::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                // Passes the post id to the share dialog.
                RecordingAction.ShowShareDialog(cynozoPost.id)
            }

    companion object {
        /**
         * Width in pixels of the recording background and the target for image selection.
         */
        private const val RECORDING_WIDTH = 720
        /**
         * Bundle key for the recording flag.
         */
        private const val STATE_RECORDING = "STATE_RECORDING"
    }
}
