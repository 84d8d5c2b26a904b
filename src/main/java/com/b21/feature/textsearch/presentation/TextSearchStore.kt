/*
 * Wires the text search screen into an MVICore feature. Wishes map one-to-one onto actions,
 * TextSearchActionProcessor turns actions into effects, StateReducer folds effects into State, and
 * EventEmitter derives one-off events. The use cases, tracker and schedulers are passed straight
 * to the action processor.
 */
package com.b21.feature.textsearch.presentation

import app.analytics2.SearchFilterTracker
import app.brands.PrefixSearchUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import model.hashtag.Hashtag
import com.badoo.mvicore.feature.BaseFeature
import recentsearch.RecentSearchesUseCase
import recentsearch.SaveSearchUseCase

/**
 * The bootstrapper dispatches initialQuery as an UpdateQuery action when the feature starts, so
 * the screen begins in Data with no suggestions until effects arrive.
 */
class TextSearchStore(
    hashtagUseCase: PrefixSearchUseCase,
    filterPostsEventManager: SearchFilterTracker,
    getRecentSearchesUseCase: RecentSearchesUseCase,
    addRecentSearchUseCase: SaveSearchUseCase,
    initialQuery: String,
    computation: Scheduler,
    main: Scheduler
) : BaseFeature<TextSearchStore.Wish, TextSearchStore.Action, TextSearchStore.Effect, TextSearchStore.State, TextSearchStore.Event>(
    initialState = State.Data(q = "", suggestions = null),
    bootstrapper = { Observable.just(Action.UpdateQuery(initialQuery)) },
    wishToAction = { wish ->
        when (wish) {
            is Wish.UpdateQuery -> Action.UpdateQuery(wish.q)
            is Wish.SelectRecentSearch -> Action.SelectRecentSearch(wish.q)
            // ClearQuery has no payload, so both sides are singleton objects.
            Wish.ClearQuery -> Action.ClearQuery
            is Wish.SelectHashtag -> Action.SelectHashtag(wish.hashtag)
        }
    },
    actor = TextSearchActionProcessor(
        hashtagUseCase,
        filterPostsEventManager,
        getRecentSearchesUseCase,
        addRecentSearchUseCase,
        computation,
        main
    ),
    reducer = StateReducer(),
    newsPublisher = EventEmitter()
) {

    sealed class Wish {
        data class UpdateQuery(val q: String): Wish()
        data class SelectRecentSearch(val q: String): Wish()
        object ClearQuery : Wish()
        data class SelectHashtag(val hashtag: Hashtag) : Wish()
    }

    sealed class Action {
        data class UpdateQuery(val q: String): Action()
        data class SelectRecentSearch(val q: String): Action()
        object ClearQuery : Action()
        data class SelectHashtag(val hashtag: Hashtag) : Action()
    }

    // Effect is the only input the reducer and event emitter see; SelectQuery and Dismiss exist
    // just to produce events.
    sealed class Effect {
        data class UpdateQuery(val q: String): Effect()
        /**
         * Nullable, so an effect can clear suggestions as well as set them.
         */
        data class AddSuggestions(val suggestions: State.HashtagSuggestions?): Effect()
        data class AddRecentSearches(val recentSearches: List<String>): Effect()
        object Dismiss : Effect()
        data class SelectQuery(val query: String): Effect()
    }

    sealed class State {
        /**
         * Shared so callers can read the query whichever mode is active.
         */
        abstract val q: String

        data class Data(override val q: String, val suggestions: HashtagSuggestions?): State()

        /**
         * Holds no query of its own; q always reads as an empty string.
         */
        data class RecentSearch(val recentSearches: List<String>): State() {
            override val q: String
                get() = ""
        }

        /**
         * Records the query the list was produced for, which can lag behind Data.q because
         * UpdateQuery keeps existing suggestions.
         */
        data class HashtagSuggestions(
            val query: String,
            val list: List<Hashtag>
        )
    }

    // One-off outputs for the view, not kept in State.
    sealed class Event {
        data class SelectQuery(val query: String) : Event()
        object Dismissed : Event()
    }
}
