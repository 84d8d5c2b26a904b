/*
 * Turns the search screen's event stream into analytics calls and query forwarding while the
 * lifecycle owner is started. onStart subscribes to view events and to the shared scroll relay,
 * and keeps both subscriptions in one composite that onStop clears, so each start/stop pair sets
 * up and tears down the same subscriptions. Typed query text is debounced before it reaches the
 * event manager and the queryEvents consumer. Both scrolling and pausing hide the keyboard.
 */
package com.b21.feature.universalsearch.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.KeyboardController
import app.util.exhaustive
import com.zenrizo.domain.search.analytics.SearchEventManager
import com.b21.feature.universalsearch.presentation.SearchView.SearchViewEvent
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

open class UniversalSearchPresenter(
    private val view: SearchView,
    private val eventManager: SearchEventManager,
    private val keyboard: KeyboardController,
    private val onScrollEvents: Relay<Unit>,
    private val computation: Scheduler,
    private val queryEvents: Consumer<String>
) : DefaultLifecycleObserver {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var selectedTab: SearchTab? = null

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(view.events
            .groupBy { it::class }
            .flatMap {
                // Only query events are debounced; the others pass straight through.
                if (it.key == SearchViewEvent.QueryEvent::class)
                    // Example: typing 'c', 'ca' and 'cat' within 100 ms emits only 'cat'.
                    // distinctUntilChanged then drops it if it equals the last emitted query, for
                    // example after a character is deleted and retyped.
                    it.debounce(100, TimeUnit.MILLISECONDS, computation).distinctUntilChanged()
                else it
            }
            .subscribe({
                when (it) {
                    is SearchViewEvent.ClearEvent ->
                        eventManager.onSearchCleared()
                    is SearchViewEvent.QueryEvent -> {
                        eventManager.onQueryChanged(it.query)
                        // Forwarded after the analytics call, so consumers receive only debounced,
                        // non-repeated query text.
                        queryEvents.accept(it.query)
                    }
                    is SearchViewEvent.TabEvent -> {
                        selectedTab = it.tab
                        when (it.tab) {
                            SearchTab.TOP -> eventManager.onTopTabSelected(it.query)
                            SearchTab.BRANDS -> eventManager.onBrandsTabSelected(it.query)
                            SearchTab.PEOPLE -> eventManager.onPeopleTabSelected(it.query)
                            SearchTab.HASHTAGS -> eventManager.onHashtagsTabSelected(it.query)
                        }

                    }
                }.exhaustive
            }, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        disposables.add(onScrollEvents.subscribe {
            keyboard.hideKeyboard()
        })
        // The view is given the three tabs in tabs on every start, after both subscriptions are in
        // place.
        view.setScreensToTabLayout(tabs)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear, unlike dispose, leaves the composite usable, so the next onStart can add fresh
        // subscriptions to it.
        disposables.clear()
    }

    /**
     * This is set at construction, so it already holds its value when onStart reads it, even
     * though it is declared further down.
     */
    private val tabs = listOf(SearchTab.TOP, SearchTab.PEOPLE, SearchTab.HASHTAGS)

    override fun onPause(owner: LifecycleOwner) {
        keyboard.hideKeyboard()
    }
}
