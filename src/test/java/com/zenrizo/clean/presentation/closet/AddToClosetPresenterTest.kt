/*
 * Drives AddToClosetPresenter with hand-made fakes and records everything it does. An in-memory
 * ClosetRepository returns one saved closet and two suggestions, logs adds and refreshes, and
 * answers every removal with state false. UserRepository, EventLogger and the remaining
 * dependencies are dynamic proxies that answer only the calls the test reads. Events enter through
 * a PublishSubject, while rendered states and dispatched actions collect in lists. The trampoline
 * scheduler runs each step on the calling thread, so each assertion can follow its onNext
 * directly.
 */
package com.zenrizo.clean.presentation.closet

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.analytics2.EventLogger
import app.analytics2.ProductEventLogger
import app.closet.ClosetRepository
import app.closet.SavedCloset
import app.closet.injection.AddToClosetState
import app.closet.injection.AddToClosetView
import app.closet.injection.ClosetItem
import app.closet.injection.ClosetLoadStatus
import app.closet.injection.ClosetTagCombiner
import app.closet2.AddClosetTagUseCase
import app.closet2.ClosetsUseCase
import app.closet2.CreateClosetUseCase
import app.closet2.RemoveClosetTagUseCase
import app.core.StringResolver
import app.model.Page
import app.model.Response
import app.user.settings.UserRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import java.lang.reflect.Proxy

/** Saving a product tag to a closet: the list shown, and save and unsave through the use cases to the closet repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToClosetPresenterTest {

    /**
     * Holds repository adds, refreshes and logged event names in call order.
     */
    private val log = mutableListOf<String>()
    private val states = mutableListOf<AddToClosetState>()
    private val actions = mutableListOf<ClosetAction>()
    private val events = PublishSubject.create<AddToClosetEvent>()

    /**
     * Creates a JDK proxy for interface T that hands each call's method name and arguments to
     * answer. Whatever answer returns, often null, becomes the result, so it only suits interfaces
     * whose called methods return objects.
     */
    private inline fun <reified T> only(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * This is the one closet already saved for the tag; Save and Unsave both target its id c1.
     */
    private val office = SavedCloset("c1", "Office", 0, false, true, false, null)
    /**
     * s1 has the same title as the saved closet but a different id, and s2 has a new title.
     */
    private val suggestions = listOf(SavedCloset("s1", "Office", 0, false, false, true, null), SavedCloset("s2", "Holidays", 0, true, false, true, null))
    private val repository = object : ClosetRepository {
        override fun getSuggestedClosets() = Flowable.just(Response(Page(suggestions, null, null), true))
        override fun getSavedClosetsForTag(tag: String) = Flowable.just(Response(Page(listOf(office), null, null), true))
        override fun addClosetsTag(userId: String, postId: String, tagId: String, closetId: String): Single<Result<Throwable, Unit>> =
            Single.just<Result<Throwable, Unit>>(Result.Right(Unit)).doOnSuccess { log += "add $userId $postId $tagId $closetId" }
        override fun removeClosetsTag(userId: String, postId: String, tagId: String, closetId: String) = Single.just(Response(Unit, false))
        override fun createCloset(userId: String, isPrivate: Boolean, title: String) = Single.just(Response(office, true))
        override fun forceRefresh(postId: String) { log += "refresh $postId" }
    }
    /**
     * Only me is answered, with the user id u1; every other UserRepository call gets null.
     */
    private val me = only<UserRepository> { name, _ -> if (name == "me") Flowable.just(Result.Right("u1")) else null }
    private val view = object : AddToClosetView {
        override val events: Observable<AddToClosetEvent> = this@AddToClosetPresenterTest.events
        override fun render(state: AddToClosetState) { states += state }
        override fun dispatch(action: ClosetAction) { actions += action }
    }
    /**
     * Only eventWithNameIntentService calls are recorded, and only their first argument, the event
     * name.
     */
    private val tracker = only<EventLogger> { name, args -> if (name == "eventWithNameIntentService") log += "${args!![0]}" else null }
    private val presenter = AddToClosetPresenter(
        view,
        ClosetTagCombiner(ClosetsUseCase(repository), StringResolver(RuntimeEnvironment.getApplication())),
        RemoveClosetTagUseCase(me, repository),
        AddClosetTagUseCase(me, repository),
        CreateClosetUseCase(repository, me),
        ProductEventLogger(tracker, null, only { _, _ -> null }, only { _, _ -> null }),
        "t1", "p1", Schedulers.trampoline())

    @Test
    fun showsTheSavedClosetsFirstThenTheSuggestionsNotAlreadySaved() {
        // The lifecycle owner is a proxy that answers every call with null.
        presenter.onStart(only<LifecycleOwner> { _, _ -> null })
        // The saved closet c1 comes first, then s2. s1 is left out even though its id differs, so
        // the match against saved closets is not made by id.
        val items = listOf(ClosetItem(office, ClosetLoadStatus.DEFAULT), ClosetItem(suggestions[1], ClosetLoadStatus.DEFAULT))
        assertEquals(AddToClosetState(items, isLoading = false, isError = false), states.last())
    }

    @Test
    fun savingAddsTheTagForTheSignedInUserAndAFailedUnsaveOnlyDismisses() {
        presenter.onStart(only<LifecycleOwner> { _, _ -> null })
        events.onNext(AddToClosetEvent.Save("c1", "Office"))
        // The add reaches the repository before the post_saved event is logged.
        assertEquals(listOf("add u1 p1 t1 c1", "post_saved"), log)
        events.onNext(AddToClosetEvent.Unsave("c1", "Office"))
        // Because removeClosetsTag answers with state false, the unsave adds only DismissAction
        // after the earlier SaveSuccessAction.
        assertEquals(listOf(ClosetAction.SaveSuccessAction("Office"), ClosetAction.DismissAction), actions)

        events.onNext(AddToClosetEvent.Retry)
        // Retry calls forceRefresh, and the value it receives is the tag id t1.
        assertEquals("refresh t1", log.last())
    }
}
