/*
 * Lifecycle-bound presenter for picking an Instagram photo to publish: in onStart it turns the
 * linked-account status into a stream of screen states (Success, Error or SessionExpired) and
 * renders each one on the view. It also feeds integer values from the view's queryChanges,
 * together with that state stream, through PageQueryCombiner and NonEmptyFilter, so the photo
 * search is called only with a non-empty cursor string. All subscriptions go into one
 * CompositeDisposable that onStop acts on, and onStart rebuilds them each time. Stream errors are
 * thrown on as RuntimeExceptions by the two rethrower objects. Publishing records an analytics
 * event before it navigates.
 */
package com.b21.feature.publish.presentation.publish

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.exhaustive
import com.zenrizo.domain.analytics.events.EventManager
import com.zenrizo.domain.core.usecase.IsInstagramLinkedUseCase
import features.publish.core.shared.instagram.domain.InstagramPhoto
import features.publish.core.shared.instagram.domain.InstagramPhotosStatus
import features.publish.core.shared.instagram.domain.usecase.GetInstagramPhotosUseCase
import features.publish.core.shared.navigation.PublishNavigator
import features.publish.core.shared.navigation.PublishOutNavigator
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal open class InstagramPublishPresenter(
    private val view: InstagramPublish.View<List<InstagramPhoto>>,
    private val outNavigator: PublishOutNavigator,
    private val navigator: PublishNavigator,
    private val isInstagramLinkedUseCase: IsInstagramLinkedUseCase,
    private val instagramPhotosUseCase: GetInstagramPhotosUseCase,
    private val eventManager: EventManager,
    private val computation: Scheduler,
    private val main: Scheduler,
) : InstagramPublish, DefaultLifecycleObserver {

    /**
     * Holds the three subscriptions made in onStart; onStop calls into it, so every start builds a
     * fresh set.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        val instagramState = isInstagramLinkedUseCase.execute()
            .k(Function { data ->
                when (data.value) {
                    // A null linked flag yields a single Error state whose retry refreshes the
                    // linked-status use case, not the photos.
                    null -> Flowable.just(InstagramPublishState.Error {
                        isInstagramLinkedUseCase.refresh()
                    })

                    true -> instagramPhotosUseCase.execute()
                        .g(Function { (result, photosState) ->
                            when (photosState) {
                                // `result` is force-unwrapped, so a Success status has to come
                                // with a result. The more-pages flag is just cursor != null; for
                                // example, cursor "c" gives (items, true, "c") and a null cursor
                                // gives (items, false, null).
                                InstagramPhotosStatus.Success -> InstagramPublishState.Success(
                                    result!!.items,
                                    result.cursor != null,
                                    result.cursor,
                                )

                                InstagramPhotosStatus.Error -> InstagramPublishState.Error {
                                    instagramPhotosUseCase.refresh()
                                }

                                // An expired session reported by the photos use case is shown the
                                // same way as an unlinked account.
                                InstagramPhotosStatus.SessionExpired -> InstagramPublishState.SessionExpired
                            }
                        })


                    // When the account is not linked, photos are never requested and the screen
                    // goes straight to SessionExpired.
                    false -> Flowable.just(InstagramPublishState.SessionExpired)
                }
            })
            .b(computation)
            .m()

        disposables.b(instagramState
            .a(main)
            .a(
                Consumer {
                    when (it) {
                        is InstagramPublishState.Success -> view.showPhotos(it.photos)
                        is InstagramPublishState.Error -> view.showError(it.action)
                        // The session-expired prompt's action opens login through the outer
                        // navigator rather than the feature navigator.
                        InstagramPublishState.SessionExpired -> view.showSessionExpired {
                            outNavigator.openLogin()
                        }
                    }.exhaustive
                },
                ErrorRethrower
            ))

        disposables.b(view.queryChanges()
            .a(BackpressureStrategy.LATEST)
            .a(instagramState, PageQueryCombiner)
            .a(NonEmptyFilter)
            .a(main)
            .a(
                Consumer {
                    // Only non-empty cursors reach this point, which means a next page exists and
                    // the combiner's size check passed.
                    instagramPhotosUseCase.search(it)
                },
                SubscribeErrorRethrower
            ))

        disposables.b(instagramState.v())
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.a()
    }

    override fun close() {
        navigator.close()
    }

    /**
     * The event is tracked first, so it is recorded even if navigation then fails.
     */
    override fun publish(photo: Uri, ratio: Float, caption: String) {
        eventManager.track(EventManager.Source.Instagram)
        navigator.publish(photo, ratio, caption)
    }

    /**
     * No state is kept, so an empty Bundle is saved and restoreState has nothing to read.
     */
    override fun saveState(): Parcelable = Bundle()

    override fun restoreState(state: Parcelable) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

}
