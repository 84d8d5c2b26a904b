/*
 * Turns each store Action, read with the current State, into a stream of Effects. Typing emits
 * UpdateQuery at once. A blank query then yields the recent searches; any other query waits 300 ms
 * and yields hashtag suggestions for its first word-like token. A newer query cancels the pending
 * one through a shared relay. Clearing, picking a hashtag or picking a recent search each log an
 * analytics event, save the query as a recent search and emit SelectQuery.
 */
package com.b21.feature.textsearch.presentation

import app.analytics2.SearchFilterTracker
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.brands.PrefixSearchUseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import recentsearch.RecentSearchesUseCase
import com.b21.feature.textsearch.presentation.TextSearchStore
import recentsearch.SaveSearchUseCase
import java.util.concurrent.TimeUnit

class TextSearchActionProcessor(
        private val hashtagUseCase: PrefixSearchUseCase,
        private val filterPostsEventManager: SearchFilterTracker,
        private val getRecentSearchesUseCase: RecentSearchesUseCase,
        private val addRecentSearchUseCase: SaveSearchUseCase,
        private val computation: Scheduler,
        private val main: Scheduler
) : (TextSearchStore.State, TextSearchStore.Action) -> Observable<out TextSearchStore.Effect> {

    // Each new query emits here so that the previous query's pipeline is cancelled.
    private val querySubject: Relay<Unit> = PublishRelay.create()
    /**
     * Matches an optional leading '#' and captures a run of letters, marks, digits, other symbols
     * or underscores as group 1; find takes the first match, so "hi #cats" yields "hi".
     */
    private val hashtagPattern: Regex = Regex("#?([\\p{L}\\p{M}\\p{N}\\p{So}_]+)")

    override fun invoke(
            state: TextSearchStore.State,
            action: TextSearchStore.Action
    ): Observable<out TextSearchStore.Effect> =
            when(action) {
                is TextSearchStore.Action.UpdateQuery -> updateQuery(action.q)
                // ClearQuery commits the query already held in state, not an empty one.
                TextSearchStore.Action.ClearQuery -> {
                    filterPostsEventManager.trackItemsSearchCompleted()
                    selectQuery(state.q)
                }
                is TextSearchStore.Action.SelectHashtag -> {
                    filterPostsEventManager.trackHashtagSearchCompleted()
                    // Hashtag names arrive without '#', so one is prepended before saving; the
                    // name "cats" is saved as "#cats".
                    selectQuery("#${action.hashtag.name}")
                }
                is TextSearchStore.Action.SelectRecentSearch -> {
                    filterPostsEventManager.trackRecentSearchCompleted(action.q)
                    selectQuery(action.q)
                }
            }.toObservable()

    private fun updateQuery(query: String): Flowable<out TextSearchStore.Effect> {
        // This must fire before the new pipeline subscribes to the relay. PublishRelay does not
        // replay, so the signal cancels only earlier pipelines and not this one.
        querySubject.accept(Unit)

        val handleQuery = if (query.isBlank()) {
            // Only the first emission is taken, so later changes to the stored searches do not
            // reach this query.
            getRecentSearchesUseCase.getRecentSearches()
                    .take(1)
                    .map<TextSearchStore.Effect>(TextSearchStore.Effect::AddRecentSearches)
        } else {
            // The delay works as a debounce: if another query arrives within 300 ms, takeUntil
            // cancels this one before it is tracked or searched.
            Single.just(Unit)
                    .delay(300, TimeUnit.MILLISECONDS, computation)
                    .doOnSuccess {
                        filterPostsEventManager.trackUniversalSearchSearched(query)
                    }
                    .let { obs ->
                        val tag = hashtagPattern.find(query.trim())
                        if (tag != null) {
                            // Group 1 is not optional in the pattern, so it is present whenever
                            // find matches.
                            tag.groups[1]!!.value
                                    .let { hashtag ->
                                        obs.flatMapPublisher { hashtagUseCase.searchSuggestions(hashtag) }
                                                .map<TextSearchStore.Effect> {
                                                    // A Left result becomes Dismiss instead of an error,
                                                    // so the stream ends normally.
                                                    when (it) {
                                                        is result.Result.Right -> TextSearchStore.Effect.AddSuggestions(
                                                                TextSearchStore.State.HashtagSuggestions(hashtag, it.value)
                                                        )
                                                        is result.Result.Left -> TextSearchStore.Effect.Dismiss
                                                    }
                                                }
                                    }
                        } else {
                            // With no token, suggestions are cleared at once with
                            // AddSuggestions(null); the delayed tracking still runs unless it is
                            // cancelled, but it emits nothing.
                            obs.ignoreElement()
                                    .toFlowable<TextSearchStore.Effect>()
                                    .startWith(TextSearchStore.Effect.AddSuggestions(null))
                        }
                    }
        }

        // startWith comes after observeOn, so UpdateQuery is emitted on the subscriber's thread
        // ahead of the results moved to main, and takeUntil never cuts it.
        return handleQuery
                .takeUntil(querySubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST))
                .observeOn(main)
                .startWith(TextSearchStore.Effect.UpdateQuery(query))
    }

    private fun selectQuery(query: String): Flowable<out TextSearchStore.Effect> {
        // The search is saved when the action is processed, before anything subscribes to the
        // returned Flowable.
        addRecentSearchUseCase.saveSearch(query)
        return Flowable.just(TextSearchStore.Effect.SelectQuery(query))
    }
}
