/*
 * Runs ShareAppPresenter on trampoline schedulers, so all its work completes inside onStart. A
 * reflection proxy serves as the repository and a recording view collects each callback into
 * calls, in the order the presenter makes them.
 */
package com.zenrizo.share.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.imageload.ImageCallback
import app.model.Response
import app.user.settings.UserInfo
import app.user.settings.UserInfoUseCase
import app.user.settings.UserRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** Share the app: the view starts loading, then the flyer's country comes from the user's info. */
class ShareAppPresenterTest {

    @Test
    fun theViewStartsThenTheCountryCodeReachesTheFlyer() {
        // The proxy answers only userInfo, with one successful response whose country code is ES;
        // any other repository method returns null.
        val repository = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "userInfo") Flowable.just(Response(UserInfo(null, null, "ES"), true)) else null
        } as UserRepository
        val calls = mutableListOf<String>()
        val view = object : ImageCallback {
            override fun onLoadStart() { calls += "start" }
            override fun onFailure() { calls += "failure" }
            override fun onResult(result: String) { calls += "result $result" }
        }
        val owner = object : LifecycleOwner {
            // Each call returns a new LifecycleRegistry in its initial state.
            override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
        }
        ShareAppPresenter(view, UserInfoUseCase(repository), ExceptionLogger(), Schedulers.trampoline(), Schedulers.trampoline())
            .onStart(owner)
        assertEquals(listOf("start", "result ES"), calls)
    }
}
