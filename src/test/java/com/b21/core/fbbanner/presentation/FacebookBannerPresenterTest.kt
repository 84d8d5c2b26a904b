/*
 * Builds a FacebookBannerPresenter against a reflection proxy of UserRepository and recording
 * fakes, then checks which banner status it renders and what the rendered click action does. The
 * helper present wires one fake repository into the username, Facebook info and user info use
 * cases and runs onCreate. It then returns the last render call. Navigator calls and logged events
 * pile up in the lists calls and events, which each test reads after invoking the action.
 */
package com.b21.core.fbbanner.presentation

import app.analytics2.DiscoverUserEventLogger
import app.analytics2.EventLogger
import app.fbbanner.FbBannerNavigator
import app.model.Response
import app.user.settings.FacebookInfo
import app.user.settings.FacebookInfoUseCase
import app.user.settings.UserInfo
import app.user.settings.UserInfoUseCase
import app.user.settings.UserRepository
import app.user.settings.UsernameFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.b21.core.fbbanner.presentation.FacebookBannerPresenter.FacebookBannerStatus
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** Facebook banner: username, Facebook info and user info from the self repository become one banner and its click action. */
class FacebookBannerPresenterTest {

    /**
     * Each navigator call is stored as text, with shareProfile's title and body appended, so a
     * test can compare the exact sequence.
     */
    private val calls = mutableListOf<String>()
    /**
     * Event name and data pairs from the EventLogger fake; the not-linked test expects exactly
     * one.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    private fun present(facebookInfo: FacebookInfo): Pair<FacebookBannerStatus, () -> Unit> {
        // The proxy answers just these three method names with a single successful Response each;
        // any other method returns null. The country ES from userInfo is what shareProfile later
        // receives as its body.
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "username" -> Flowable.just(Response("ana", true))
                "facebookInfo" -> Flowable.just(Response(facebookInfo, true))
                "userInfo" -> Flowable.just(Response(UserInfo(null, null, "ES"), true))
                else -> null
            }
        } as UserRepository
        val navigator = object : FbBannerNavigator {
            override fun showFacebookFriends() { calls += "showFacebookFriends" }
            override fun shareProfile(title: String, body: String) { calls += "shareProfile $title $body" }
            override fun showFacebookLink() { calls += "showFacebookLink" }
        }
        // Only eventWithNameIntentService records anything; timed events, flush and clear are
        // ignored.
        val logger = object : EventLogger {
            override fun eventWithNameIntentService(name: String, data: Map<String, String>) { events += name to data }
            override fun logTimedEvent(event: EventLogger.EventValues) {}
            override fun flush() {}
            override fun clear() {}
        }
        val owner = object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
        }
        // Set by the view fake; if render never fires it stays null and the !! in the return
        // throws.
        var rendered: Pair<FacebookBannerStatus, () -> Unit>? = null
        val view = object : FacebookBannerView {
            override fun render(fbBannerStatus: FacebookBannerStatus, action: Function0<Unit>) { rendered = fbBannerStatus to action }
        }
        // Both schedulers are trampoline, so the streams run on the calling thread and render is
        // reached before onCreate returns.
        FacebookBannerPresenter(view, navigator, UsernameFlow(repository), FacebookInfoUseCase(repository),
            UserInfoUseCase(repository), ExceptionLogger(), DiscoverUserEventLogger(logger),
            Schedulers.trampoline(), Schedulers.trampoline()).onCreate(owner)
        return rendered!!
    }

    @Test
    fun linkedWithoutFriendsInvitesWithTheUsersCountry() {
        // Linked with permission but friendsCount 0 gives NoFriends; the action shares the profile
        // with the username as title and the country as body.
        val (banner, action) = present(FacebookInfo(isLinked = true, hasFriendsPermission = true, friendsCount = 0, name = "Ana"))
        assertEquals(FacebookBannerStatus.NoFriends, banner)
        action()
        assertEquals(listOf("shareProfile ana ES"), calls)
    }

    @Test
    fun linkedWithFriendsShowsTheCountAndOpensTheList() {
        val (banner, action) = present(FacebookInfo(isLinked = true, hasFriendsPermission = true, friendsCount = 3, name = "Ana"))
        // The friend count 3 is carried into LinkedWithPermits, and the action opens the friends
        // list.
        assertEquals(FacebookBannerStatus.LinkedWithPermits(3), banner)
        action()
        assertEquals(listOf("showFacebookFriends"), calls)
    }

    @Test
    fun notLinkedAsksToConnectAndTheClickDismisses() {
        // isLinked false gives ConnectNeeded despite permission and three friends; the click opens
        // the link screen and logs one event.
        val (banner, action) = present(FacebookInfo(isLinked = false, hasFriendsPermission = true, friendsCount = 3, name = "Ana"))
        assertEquals(FacebookBannerStatus.ConnectNeeded, banner)
        action()
        assertEquals(listOf("showFacebookLink"), calls)
        assertEquals("discover_user_fb_connected", events.single().first)
    }
}
