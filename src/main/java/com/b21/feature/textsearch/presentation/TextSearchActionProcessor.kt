package com.b21.feature.textsearch.presentation

import app.analytics2.SearchFilterTracker
import com.jakewharton.rxrelay2.PublishRelay as c_2
import com.jakewharton.rxrelay2.Relay as d_2
import app.brands.PrefixSearchUseCase
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import io.reactivex.Single as v_2
import recentsearch.RecentSearchesUseCase
import com.b21.feature.textsearch.presentation.TextSearchStore as TextSearchFeature
import recentsearch.SaveSearchUseCase
import java.util.concurrent.TimeUnit

/**
 * Turns each action into a stream of effects; the state is read only for ClearQuery.
 */
class TextSearchActionProcessor(
        private val hashtagUseCase: PrefixSearchUseCase,
        private val filterPostsEventManager: SearchFilterTracker,
        private val getRecentSearchesUseCase: RecentSearchesUseCase,
        private val addRecentSearchUseCase: SaveSearchUseCase,
        private val computation: u_2,
        private val main: u_2
) : (TextSearchFeature.State, TextSearchFeature.Action) -> p_2<out TextSearchFeature.Effect> {

    // Each new query emits here so that the previous query's pipeline is cancelled.
    private val querySubject: d_2<Unit> = c_2.create()
    /**
     * Optional # then letters, marks, digits, other symbols or underscores; group 1 drops the #.
     * Since # is optional, "shoes" also matches and yields "shoes".
     */
    private val hashtagPattern: Regex = Regex("#?([\\p{L}\\p{M}\\p{N}\\p{So}_]+)")

    override fun invoke(
            state: TextSearchFeature.State,
            action: TextSearchFeature.Action
    ): p_2<out TextSearchFeature.Effect> =
            when(action) {
                is TextSearchFeature.Action.UpdateQuery -> updateQuery(action.q)
                // Clearing completes the search with the query held in state and saves it as a
                // recent search.
                TextSearchFeature.Action.ClearQuery -> {
                    filterPostsEventManager.trackItemsSearchCompleted()
                    selectQuery(state.q)
                }
                is TextSearchFeature.Action.SelectHashtag -> {
                    filterPostsEventManager.trackHashtagSearchCompleted()
                    // The selected hashtag is submitted with a leading #, e.g. name "cat" becomes
                    // "#cat".
                    selectQuery("#${action.hashtag.name}")
                }
                is TextSearchFeature.Action.SelectRecentSearch -> {
                    filterPostsEventManager.trackRecentSearchCompleted(action.q)
                    selectQuery(action.q)
                }
            }.toObservable()

    private fun updateQuery(query: String): h_2<out TextSearchFeature.Effect> {
        // Signalled before the new pipeline is built, so work for the earlier query is cut off as
        // described at querySubject.
        querySubject.accept(Unit)

        // A blank query, e.g. only spaces, shows recent searches instead of suggestions.
        val handleQuery = if (query.isBlank()) {
            getRecentSearchesUseCase.getRecentSearches()
                    .take(1)
                    .map<TextSearchFeature.Effect>(TextSearchFeature.Effect::AddRecentSearches)
        } else {
            // With the 300 ms on the computation scheduler, only a query left unchanged that long
            // gets tracked and searched.
            v_2.just(Unit)
                    .delay(300, TimeUnit.MILLISECONDS, computation)
                    .doOnSuccess {
                        filterPostsEventManager.trackUniversalSearchSearched(query)
                    }
                    .let { obs ->
                        val tag = hashtagPattern.find(query.trim())
                        if (tag != null) {
                            // Group 1 is not optional in the pattern, so it is always present
                            // after a match and !! cannot fail.
                            tag.groups[1]!!.value
                                    .let { hashtag ->
                                        obs.flatMapPublisher { hashtagUseCase.searchSuggestions(hashtag) }
                                                .map<TextSearchFeature.Effect> {
                                                    when (it) {
                                                        is result.Result.Right -> TextSearchFeature.Effect.AddSuggestions(
                                                                TextSearchFeature.State.HashtagSuggestions(hashtag, it.value)
                                                        )
                                                        is result.Result.Left -> TextSearchFeature.Effect.Dismiss
                                                    }
                                                }
                                    }
                        } else {
                            // Non-blank text with no match, e.g. "!!", runs no search and resets
                            // suggestions with AddSuggestions(null).
                            obs.ignoreElement()
                                    .toFlowable<TextSearchFeature.Effect>()
                                    .startWith(TextSearchFeature.Effect.AddSuggestions(null))
                        }
                    }
        }

        // Results are delivered on the main scheduler, and the typed query itself is emitted as
        // UpdateQuery.
        return handleQuery
                .takeUntil(querySubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST))
                .observeOn(main)
                .startWith(TextSearchFeature.Effect.UpdateQuery(query))
    }

    private fun selectQuery(query: String): h_2<out TextSearchFeature.Effect> {
        // Every selection path saves its query as a recent search before emitting SelectQuery.
        addRecentSearchUseCase.saveSearch(query)
        return h_2.just(TextSearchFeature.Effect.SelectQuery(query))
    }
}
