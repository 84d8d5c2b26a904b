/*
 * Turns selected reducer effects into one-off events for the view, ignoring the action and state
 * it is given.
 */
package com.b21.feature.textsearch.presentation

import com.b21.feature.textsearch.presentation.TextSearchStore.Action
import com.b21.feature.textsearch.presentation.TextSearchStore.Effect
import com.b21.feature.textsearch.presentation.TextSearchStore.Event
import com.b21.feature.textsearch.presentation.TextSearchStore.State

class EventEmitter : (Action, Effect, State) -> Event? {
    override fun invoke(action: Action, effect: Effect, state: State): Event? {
        return when {
            // Only Dismiss and SelectQuery produce an event; every other effect publishes nothing.
            effect == Effect.Dismiss -> Event.Dismissed
            effect is Effect.SelectQuery -> Event.SelectQuery(effect.query)
            else -> null
        }
    }
}
