/*
 * Drives FiltersPostPresenter with PublishSubjects standing in for view events, gender, categories
 * and price, and with fakes that record what reaches the navigator, the view and the event logger.
 * start builds the presenter for a given FilterRequest and calls onResume; values pushed into the
 * subjects afterwards play the part of the sections' choices. The UserRepository proxy throws on
 * any call, so a test fails if the presenter asks for the user's gender instead of taking it from
 * the request.
 */
package com.b21.feature.filterpostsections.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics2.EventLogger
import app.analytics2.SearchFilterTracker
import app.filter.model.FilterItem
import app.filter.model.FilterRequest
import app.profiles.Gender
import app.user.settings.GenderFlow
import app.user.settings.UserInfoUseCase
import app.user.settings.UserRepository
import category.Category
import di.CyvoRaNavigator
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Filter posts: Apply hands on the request built from the sections; Back keeps an unchanged request and asks before dropping edits. */
@RunWith(RobolectricTestRunner::class)
class FiltersPostPresenterTest {

    /**
     * Names of logged events; the apply test expects filter_completed once.
     */
    private val logged = mutableListOf<String>()
    /**
     * Requests passed to showFilterResults; the !! fails if null is passed.
     */
    private val applied = mutableListOf<FilterRequest>()
    /**
     * Requests the view is told to show, which is where Back sends an unchanged request.
     */
    private val handedBack = mutableListOf<FilterRequest>()
    private val effects = mutableListOf<FiltersPostPresenter.View.ViewEffect>()
    /**
     * PublishSubjects keep no past values, so anything sent before the presenter subscribes is
     * lost; tests push values only after start.
     */
    private val viewEvents = PublishSubject.create<FiltersPostPresenter.View.ViewEvent>()
    private val gender = PublishSubject.create<Gender>()
    private val categories = PublishSubject.create<List<Category>>()
    private val price = PublishSubject.create<PriceRange>()

    private val owner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
    }

    private fun start(request: FilterRequest) {
        val view = object : FiltersPostPresenter.View {
            override fun onEffect(effect: FiltersPostPresenter.View.ViewEffect) { effects += effect }
            override fun showFilterRequest(filterRequest: FilterRequest) { handedBack += filterRequest }
            override fun renderState(state: FiltersPostPresenter.View.ViewState) {}
            override val events = viewEvents
        }
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
            throw AssertionError("the request's gender is used")
        } as UserRepository
        val logger = object : EventLogger {
            override fun eventWithNameIntentService(name: String, data: Map<String, String>) { logged += name }
            override fun logTimedEvent(event: EventLogger.EventValues) {}
            override fun flush() {}
            override fun clear() {}
        }
        val navigator = object : CyvoRaNavigator {
            override fun showFilterResults(filterRequest: FilterRequest?) { applied += filterRequest!! }
        }
        // One gender subject fills both gender parameters, and a new subject that never emits
        // fills the parameter between categories and price.
        FiltersPostPresenter(view, request, gender, gender, GenderFlow(UserInfoUseCase(users)), categories,
            PublishSubject.create(), price, SearchFilterTracker(logger), navigator, Schedulers.trampoline())
            .onResume(owner)
    }

    @Test
    fun applyHandsOnTheRequestBuiltFromTheSections() {
        // Gender and query come from the request, while category and price come from the subjects.
        start(FilterRequest(gender = Gender.MALE, query = "linen"))
        categories.onNext(listOf(Category("21", "Tops", null, emptyList())))
        price.onNext(PriceRange(10f, null))
        viewEvents.onNext(FiltersPostPresenter.View.ViewEvent.ApplyEvent)

        // Tops with id 21 becomes a FilterItem, the lower price 10 becomes the minimum, the open
        // upper bound stays null, and the query linen is kept.
        assertEquals(listOf(FilterRequest(Gender.MALE, listOf(FilterItem("21", "Tops")), emptyList(), 10f, null, null, "linen")), applied)
        assertEquals(listOf("filter_completed"), logged)
    }

    @Test
    fun backKeepsAnUnchangedRequestButAsksBeforeDroppingEdits() {
        val request = FilterRequest(gender = Gender.FEMALE, minPrice = 5f)
        start(request)
        // With no section changed, Back hands the original request to the view and emits no
        // effect.
        viewEvents.onNext(FiltersPostPresenter.View.ViewEvent.BackEvent)
        assertEquals(listOf(request), handedBack)

        // Raising the minimum from 5 to 20 changes the request, so the next Back emits Dismiss and
        // does not call showFilterRequest a second time.
        price.onNext(PriceRange(20f, null))
        viewEvents.onNext(FiltersPostPresenter.View.ViewEvent.BackEvent)
        assertEquals(listOf(FiltersPostPresenter.View.ViewEffect.Dismiss), effects)
        assertEquals(1, handedBack.size)
    }
}
