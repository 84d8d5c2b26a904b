/*
 * Connects a HashtagView to a HashtagFilterViewModel while the lifecycle owner is resumed, and
 * keeps the selected hashtag across saved state. On each resume it first re-sends a restored
 * hashtag selection to the model. It then subscribes view::render to the model's states on the
 * main scheduler, and turns each user intent from view.cyvoRa into a HashtagAction sent to the
 * model. Both subscriptions sit in one CompositeDisposable, which is cleared on pause and disposed
 * together with the model on destroy. Errors and completion on either stream are rethrown as
 * RuntimeException.
 */
package com.zenrizo.clean.presentation.hashtags

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import hashtags.HashtagView
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.di.lifecycle.Presenter
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive
import com.zenrizo.clean.presentation.hashtags.HashtagFilterIntent

open class HashtagFilterPresenter(
    private val view: HashtagView,
    private val feature: HashtagFilterViewModel,
    private val main: Scheduler
) : DefaultLifecycleObserver, Presenter {

    private val disposables =
        CompositeDisposable()

    /**
     * Last hashtag the user selected; saveState returns it, and it is re-sent to the model after a
     * restore.
     */
    private var selectedHashtag: SelectedHashtagState? = null

    /**
     * Set by restoreState so that the next onResume re-sends the restored hashtag exactly once.
     */
    private var restorePending = false

    data class SelectedHashtagState(val hashtag: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(hashtag)
        }

        companion object CREATOR : Parcelable.Creator<SelectedHashtagState> {
            override fun createFromParcel(parcel: Parcel): SelectedHashtagState {
                return SelectedHashtagState(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SelectedHashtagState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun restoreState(parcelable: Parcelable?) {
        selectedHashtag = parcelable as SelectedHashtagState
        restorePending = true
    }

    override fun saveState(): Parcelable? {
        return selectedHashtag
    }

    override fun onResume(owner: LifecycleOwner) {
        // Re-apply the hashtag that was selected before the state was saved
        if (restorePending) {
            // Reset first so that later resumes of the same instance do not select the hashtag
            // again.
            restorePending = false
            selectedHashtag?.let { feature.accept(HashtagAction.SelectHashtag(it.hashtag)) }
        }

        // Render stream: states are delivered on the main scheduler, and a state equal to the
        // previous one is skipped before it reaches view::render.
        disposables.add(
            Observable.wrap(feature)
                .observeOn(main)
                .distinctUntilChanged()
                .subscribe(view::render,
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )

        // Only the forwarding side effect matters here, so elements are dropped after doOnNext and
        // the resulting Completable is subscribed just for its terminal events.
        disposables.add(
            view
                .cyvoRa
                .doOnNext { userIntent ->
                    when (userIntent) {
                        is HashtagFilterIntent.SelectPost -> feature.accept(HashtagAction.PostSelected(userIntent.postId))
                        is HashtagFilterIntent.Scroll -> feature.accept(HashtagAction.Scroll(userIntent.position))
                        is HashtagFilterIntent.Retry -> feature.accept(HashtagAction.Dismiss)
                        is HashtagFilterIntent.Close -> feature.accept(HashtagAction.Refresh)
                        is HashtagFilterIntent.SelectHashtag -> {
                            feature.accept(HashtagAction.SelectHashtag(userIntent.hashtag))
                            // Stored only for SelectHashtag intents, so saveState returns the most
                            // recent hashtag chosen since creation or restore.
                            selectedHashtag = SelectedHashtagState(userIntent.hashtag)
                        }
                    }.exhaustive
                }
                .ignoreElements()
                .subscribe({ throw RuntimeException() },
                    { throw RuntimeException(it) })
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        // Uses clear rather than dispose so the container stays usable and the next onResume can
        // add new subscriptions.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        // The model is disposed as well, so this presenter cannot be resumed again after destroy.
        feature.dispose()
    }
}
