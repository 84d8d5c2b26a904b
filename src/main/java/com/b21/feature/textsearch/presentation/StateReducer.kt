/*
 * Computes the next screen state from each effect, switching between a typed-query mode holding
 * suggestions and a recent-searches mode.
 */
package com.b21.feature.textsearch.presentation

import com.b21.feature.textsearch.presentation.TextSearchStore.Effect
import com.b21.feature.textsearch.presentation.TextSearchStore.State

class StateReducer : (State, Effect) -> State {
    override fun invoke(state: State, effect: Effect): State {
        return when (effect) {
            is Effect.UpdateQuery -> {
                // Typing from recent searches starts fresh with no suggestions, but typing in Data
                // keeps old suggestions: Data("ab", S) plus UpdateQuery("abc") gives Data("abc",
                // S).
                when (state) {
                    is State.Data -> state.copy(q = effect.q)
                    is State.RecentSearch -> State.Data(q = effect.q, suggestions = null)
                }
            }

            is Effect.AddSuggestions -> {
                // Suggestions arriving while recent searches are shown are dropped.
                when (state) {
                    is State.Data -> state.copy(suggestions = effect.suggestions)
                    is State.RecentSearch -> state
                }
            }

            is Effect.AddRecentSearches -> {
                // Recent searches replace Data entirely, discarding its query and suggestions.
                when (state) {
                    is State.Data -> State.RecentSearch(recentSearches = effect.recentSearches)
                    is State.RecentSearch -> state.copy(recentSearches =  effect.recentSearches)
                }
            }

            // These effects only produce events and leave the state unchanged
            is Effect.SelectQuery, Effect.Dismiss -> state
        }
    }
}
