/*
 * Checks TextSearchPresenter against a real TextSearchStore. Recent searches come from a
 * RecentSearchStore over shared preferences, brand suggestions come from a repository whose
 * streams never emit, and analytics go to a logger that records only event names. Both schedulers
 * are trampoline, so an intent pushed through the view's subject is handled on the calling thread
 * before onNext returns, and the test can assert right after each step. RecordingView keeps every
 * state and event that the presenter hands it.
 */
package com.b21.feature.textsearch.presentation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics2.EventLogger
import app.analytics2.SearchFilterTracker
import app.brands.BrandRepository
import app.brands.PrefixSearchUseCase
import app.search.storage.RecentSearchStore
import com.b21.feature.textsearch.presentation.TextSearchStore.Event
import com.b21.feature.textsearch.presentation.TextSearchStore.State
import io.reactivex.Flowable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import model.hashtag.Hashtag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Text search: the presenter shows recent searches for an empty query; a chosen one is searched and saved again first. */
@RunWith(RobolectricTestRunner::class)
class TextSearchPresenterTest {

    /**
     * Event names in the order eventWithNameIntentService receives them; the data map is dropped.
     */
    private val events = mutableListOf<String>()
    private val logger = object : EventLogger {
        override fun eventWithNameIntentService(name: String, data: Map<String, String>) { events += name }
        override fun logTimedEvent(event: EventLogger.EventValues) {}
        override fun flush() {}
        override fun clear() {}
    }
    /**
     * Every call gives Flowable.never, so no suggestion result ever arrives to replace the
     * recent-search state.
     */
    private val hashtags = object : BrandRepository {
        override fun getBrandsByCountry(countryCode: String, gender: app.profiles.Gender) = Flowable.never<Result<Throwable, app.model.Page<List<app.hashtags.HashtagGroup>>>>()
        override fun getPopularBrands() = Flowable.never<Result<Throwable, List<Hashtag>>>()
        override fun searchSuggestions(prefix: String) = Flowable.never<Result<Throwable, List<Hashtag>>>()
    }

    private class RecordingView : TextSearchView {
        override val intents = PublishSubject.create<TextSearchView.ViewIntent>()
        val states = mutableListOf<State>()
        val events = mutableListOf<Event>()
        override fun showState(state: State) { states += state }
        override fun handleEvent(event: Event) { events += event }
    }

    /**
     * Each getLifecycle call builds a new LifecycleRegistry in the INITIALIZED state; the test
     * only hands the owner to onResume.
     */
    private val owner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
    }

    /**
     * A fresh store per call, with the reading and the saving use case sharing one
     * RecentSearchStore, so a save made by choosing a search shows in the next read.
     */
    private fun store(searches: RecentSearchStore) = TextSearchStore(
        PrefixSearchUseCase(hashtags), SearchFilterTracker(logger),
        recentsearch.RecentSearchesUseCase(searches), recentsearch.SaveSearchUseCase(searches),
        "", Schedulers.trampoline(), Schedulers.trampoline())

    @Test
    fun emptyQueryShowsRecentSearchesAndChoosingOneSavesItFirst() {
        // Robolectric gives each test a fresh application, so this preferences file starts without
        // entries from other tests.
        val searches = RecentSearchStore(ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("text-search", Context.MODE_PRIVATE))
        // The two saves are compared as a set below, so the assertion does not depend on their
        // order.
        searches.saveSearch("linen")
        searches.saveSearch("denim")
        val view = RecordingView()
        // onResume subscribes the presenter; with no query typed, the last state shown must be the
        // recent-search state.
        TextSearchPresenter(view, store(searches)).onResume(owner)
        val recent = (view.states.last() as State.RecentSearch).recentSearches
        assertEquals(setOf("linen", "denim"), recent.toSet())

        // Choosing "linen" must emit exactly one SelectQuery event, move "linen" to the front of
        // the recent searches even though it was already saved, and log one search-completed
        // event.
        view.intents.onNext(TextSearchView.ViewIntent.ClickRecentSearch("linen"))
        assertEquals(listOf(Event.SelectQuery("linen")), view.events)
        assertEquals("linen", searches.getRecentSearches().blockingFirst().first())
        assertEquals(listOf("universal_search_completed"), events)
    }
}
