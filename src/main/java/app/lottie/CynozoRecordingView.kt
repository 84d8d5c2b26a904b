/*
 * Contract for a recording view: it exposes user events as an Observable, prepares a Lottie
 * drawable for recording and shows an effect for a recording action.
 */
package app.lottie

import com.airbnb.lottie.LottieDrawable
import com.zenrizo.clean.presentation.post.cynozo.recording.RecordingAction
import com.zenrizo.clean.presentation.post.cynozo.recording.CynozoRecordingViewEvent
import io.reactivex.Observable

interface CynozoRecordingView {

    val events: Observable<CynozoRecordingViewEvent>

    fun prepareRecordingDrawable(recordingLottieDrawable: LottieDrawable?): LottieDrawable?

    fun showEffect(action: RecordingAction)
}
