/*
 * Binds a closet-saving screen to its lifecycle. On start, it watches the tag state for tagId and
 * folds loading, loaded and error results into an AddToClosetState through reduce, rendering each
 * distinct state. It splits one shared stream of view events into per-event flows that call the
 * tag and closet use cases and dispatch ClosetAction results on the main scheduler. Every
 * subscription goes into one CompositeDisposable that is cleared on stop, so each onStart builds
 * them again. Create-closet hands off with request code 99, and onActivityResult turns an OK reply
 * into a save-success action.
 */
package com.zenrizo.clean.presentation.closet

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.ProductEventLogger
import app.closet.injection.AddToClosetState
import app.closet.injection.AddToClosetView
import app.closet.injection.ClosetItem
import app.closet.injection.ClosetLoadStatus
import app.closet.injection.ClosetTagCombiner
import app.closet2.AddClosetTagUseCase
import app.closet2.CreateClosetUseCase
import app.closet2.RemoveClosetTagUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import result.Result
import java.util.concurrent.TimeUnit

class AddToClosetPresenter(
    private val view: AddToClosetView,
    private val addToClosetInteractor: ClosetTagCombiner,
    private val removeClosetTagUseCase: RemoveClosetTagUseCase,
    private val addClosetTagUseCase: AddClosetTagUseCase,
    private val createClosetUseCase: CreateClosetUseCase,
    private val tagEventManager: ProductEventLogger,
    private val tagId: String,
    private val postId: String,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * clear rather than dispose leaves this container usable, so the next onStart can add to it
     * again.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // The state starts with an empty list and isLoading true, so the very first render already
        // shows loading.
        val initialState = AddToClosetState(listOf(), true, false)

        // publish makes one shared source for all five handlers below, and nothing flows until
        // connect runs at the end of onStart.
        val events = view.events.publish()

        // startWith puts Loading first, and scan folds each change into the state. From (empty,
        // true, false), Loading gives the same state, which distinctUntilChanged drops.
        // Loaded(list) then gives (list, false, false).
        addToClosetInteractor.observeTagState(tagId)
            .map { response ->
                when (response.responseState) {
                    true -> {
                        // If payload or data is null, closets is null and is passed into
                        // ClosetsLoaded unchanged.
                        val closets = response.payload?.data?.map {
                            ClosetItem(it, ClosetLoadStatus.DEFAULT)
                        }
                        ClosetsState.ClosetsLoaded(closets)
                    }
                    false -> ClosetsState.ClosetsError
                }
            }
            .startWith(ClosetsState.ClosetsLoading)
            .observeOn(main)
            .scan(initialState, ::reduce)
            .distinctUntilChanged()
            .subscribe(
                { view.render(it) },
                { throw RuntimeException(it) }
            )
            .apply(disposables::add)

        // These flows exist only for their side effects, and their Unit items are ignored.
        Flowable.merge(
            listOf(
                onRetryClick(events),
                onCreateClosetClick(events)
            )
        )
            .subscribe(
                { },
                { throw RuntimeException(it) }
            )
            .apply(disposables::add)

        // These flows produce actions. observeOn(main) makes view.dispatch always run on the main
        // scheduler.
        Flowable.merge(
            listOf(
                onSaveClick(events),
                onUnsaveClick(events),
                onSaveSuggestedClick(events)
            )
        )
            .observeOn(main)
            .subscribe(
                { action -> view.dispatch(action) },
                { throw RuntimeException(it) }
            )
            .apply(disposables::add)

        // connect comes last so that every subscriber above is attached before events start. Its
        // disposable shares the container, so onStop also disconnects it.
        events.connect().apply(disposables::add)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * throttleFirst keeps the first click in each 500 ms window, so clicks at 0, 300 and 700 ms
     * let 0 and 700 through. A create response without an id empties the Maybe, and toSingle then
     * gives DismissAction.
     */
    private fun onSaveSuggestedClick(events: Observable<AddToClosetEvent>): Flowable<ClosetAction> {
        return events.ofType(AddToClosetEvent.SaveSuggested::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMapSingle { event ->
                createClosetUseCase
                    .createCloset(event.isPrivate, event.title)
                    .filter { it.payload?.id != null }
                    .flatMapSingleElement {
                        // The new closet's id is turned into a string with toString and used as
                        // the closet to tag the post into.
                        addClosetTagUseCase
                            .addClosetTag(postId, tagId, it.payload?.id.toString())
                    }
                    .doOnSuccess { response ->
                        if (response is Result.Success) {
                            // The log call uses the event's id, not the id of the closet just
                            // created.
                            tagEventManager.logPostSaved(postId, event.id)
                        }
                    }
                    .map { result ->
                        if (result is Result.Success) {
                            ClosetAction.SaveSuccessAction(event.title)
                        } else {
                            ClosetAction.DismissAction
                        }
                    }
                    .toSingle(ClosetAction.DismissAction)
            }
    }

    /**
     * Tags the post into the existing closet event.id. Result.Success logs the save and yields
     * SaveSuccessAction, and any other Result yields DismissAction.
     */
    private fun onSaveClick(events: Observable<AddToClosetEvent>): Flowable<ClosetAction> {
        return events.ofType(AddToClosetEvent.Save::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMapSingle { event ->
                addClosetTagUseCase
                    .addClosetTag(postId, tagId, event.id)
                    .doOnSuccess { response ->
                        if (response is Result.Success) {
                            tagEventManager.logPostSaved(postId, event.id)
                        }
                    }
                    .map { result ->
                        if (result is Result.Success) {
                            ClosetAction.SaveSuccessAction(event.title)
                        } else {
                            ClosetAction.DismissAction
                        }
                    }
            }
    }

    /**
     * The outcome here is judged by the responseState flag, not by a Result type.
     */
    private fun onUnsaveClick(events: Observable<AddToClosetEvent>): Flowable<ClosetAction> {
        return events.ofType(AddToClosetEvent.Unsave::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMapSingle { event ->
                removeClosetTagUseCase
                    .removeClosetTag(postId, tagId, event.id)
                    .doOnSuccess { response ->
                        if (response.responseState) {
                            tagEventManager.logPostUnsaved(postId, event.id)
                        }
                    }
                    .map { response ->
                        if (response.responseState) {
                            ClosetAction.UnsaveSuccessAction(event.title)
                        } else {
                            ClosetAction.DismissAction
                        }
                    }
            }
    }

    /**
     * Retry is not throttled, and each Retry calls addTag(tagId) inside map. Nothing is dispatched
     * from this flow.
     */
    private fun onRetryClick(events: Observable<AddToClosetEvent>): Flowable<Unit> {
        return events.ofType(AddToClosetEvent.Retry::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { addToClosetInteractor.addTag(tagId) }
    }

    /**
     * observeOn(main) comes before map because map calls view.dispatch directly.
     */
    private fun onCreateClosetClick(events: Observable<AddToClosetEvent>): Flowable<Unit> {
        return events.ofType(AddToClosetEvent.CreateCloset::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(main)
            .map {
                // 99 is the request code answered in onActivityResult
                view.dispatch(ClosetAction.CreateClosetAction(postId, tagId, 99))
            }
    }

    /**
     * Loading and Error keep the previous closets, so an error after a load leaves the list in
     * place. Only Loaded replaces the list.
     */
    private fun reduce(previousState: AddToClosetState, partialChanges: ClosetsState): AddToClosetState {
        return when (partialChanges) {
            is ClosetsState.ClosetsLoaded -> previousState.copy(
                closets = partialChanges.closets,
                isLoading = false,
                isError = false)
            is ClosetsState.ClosetsLoading -> previousState.copy(isLoading = true, isError = false)
            is ClosetsState.ClosetsError -> previousState.copy(isLoading = false, isError = true)
        }
    }

    /**
     * Acts only on request code 99 with RESULT_OK and a non-null intent. The !! makes a missing
     * EXTRA_TITLE throw NullPointerException.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && intent != null) {
            val title = intent.getStringExtra("EXTRA_TITLE")
            view.dispatch(ClosetAction.SaveSuccessAction(title!!))
        }
    }
}
