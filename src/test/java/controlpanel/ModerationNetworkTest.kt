/*
 * Starts the backend before each test, keeps the base URL it returns and publishes it through the
 * ApiEndpoints system property until the backend is stopped. retrofit() signs a user in with the
 * password grant, then builds a Retrofit whose client adds the bearer token to each request and
 * whose Rx calls run on the trampoline scheduler, so blocking reads return on the test thread.
 * Panel wires the control panel's API, data repository, action repository and actor over that
 * Retrofit.
 */
package controlpanel

import app.copylink.inject.SuperLinkCache
import app.copylink.inject.SuperLinkShortener
import app.moderation.ControlPanelPosts
import app.moderation.ModerationActions
import app.network.ApiEndpoints
import app.network.NetworkModule
import backendstub.Backend
import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi
import com.b21.feature.controlpanel.data.repository.ActionsPostApiRepository
import com.b21.feature.controlpanel.data.repository.ActionsPostDataRepository
import com.b21.feature.controlpanel.data.repository.ControlPanelApiRepository
import com.b21.feature.controlpanel.data.repository.ControlPanelDataRepository
import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi
import com.b21.feature.controlpanel.data.restapi.ControlPanelRestApi
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import inbox.InboxItemStatus
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The brand's control panel and the superlink, from the actor and the repositories through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ModerationNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    private fun retrofit(user: String, password: String): Retrofit {
        val plain = OkHttpClient()
        val body = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", password)
            .add("client_id", NetworkModule.provideClientId()).add("client_secret", NetworkModule.provideClientSecret()).build()
        // The token request uses the plain client without any Authorization header; use closes the
        // response after access_token is read, and a body without that field throws and fails the
        // test.
        val token = plain.newCall(Request.Builder().url(base + "auth/token/").post(body).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
        // newBuilder keeps the plain client's settings and adds one interceptor that sets the
        // Authorization header on each outgoing request.
        val client = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()
    }

    private class Panel(retrofit: Retrofit, tab: InboxItemStatus) {
        val api = ControlPanelApiRepository(retrofit.create(ControlPanelRestApi::class.java))
        /**
         * The pages seed fetches a page by URL through the same API repository the data repository
         * uses.
         */
        val repository = ControlPanelDataRepository(ExceptionLogger(), api, ExpirationTimer.Factory(),
            ObservableEitherPageListFactory(), EitherPagesSeed({ url: String -> api.getPostByUrl(url) }, ExceptionLogger()), Cache(10))
        val actions = ActionsPostDataRepository(ExceptionLogger(), ActionsPostApiRepository(retrofit.create(ActionsPostRestApi::class.java)))
        /**
         * The actor is invoked with a state and an action, and returns a stream of effects that
         * the tests read with blockingFirst.
         */
        val actor = ControlPanelActor(ControlPanelPosts(repository, tab), ModerationActions(actions), Schedulers.trampoline())
    }

    @Test
    fun moderationFailsForAnotherBrandsTagAndForAUserWithoutBrand() {
        // A brand account approving tag 999999 must get ActionFailedEffect as its first effect.
        val panel = Panel(retrofit("northwind", "northwind-pass-44"), InboxItemStatus.NEW)
        // no such tag: the backend answers 404
        assertEquals(ControlPanelEffect.ActionFailedEffect,
            panel.actor(ControlPanelState.LoadingState, ControlPanelAction.ApprovePost("999999")).blockingFirst())
        val notABrand = Panel(retrofit("alice", "correct-horse-1"), InboxItemStatus.NEW)
        // Loading effects are filtered out, so the first remaining effect from a non-brand user's
        // panel load must be LoadFailedEffect.
        assertEquals(ControlPanelEffect.LoadFailedEffect, notABrand.actor(ControlPanelState.LoadingState, ControlPanelAction.LoadPostControlPanel)
            .filter { it !is ControlPanelEffect.Loading }.blockingFirst())
    }

    @Test
    fun superlinkIsShortenedOnceAndCachedPerProductUrl() {
        val api = retrofit("alice", "correct-horse-1").create(CopySuperLinkRestApi::class.java)
        val cache = SuperLinkCache(SuperLinkShortener(api), Cache(16), ExpirationTimer.Factory(), ExceptionLogger())
        // The first fetch for this product URL and tag must yield a Right whose URL starts with
        // the backend base plus s/.
        val link = cache.fetchProductTag("https://shop.example/p/100", "300").blockingFirst()
        val url = (link as Result.Right).value
        assertTrue(url, url.startsWith(base + "s/"))
        // A second fetch with the same URL and tag must return the identical shortened URL.
        assertEquals(url, (cache.fetchProductTag("https://shop.example/p/100", "300").blockingFirst() as Result.Right).value)
        // an unknown tag: the failure arrives as a Left value, not as a stream error
        assertTrue(cache.fetchProductTag("https://shop.example/p/102", "999999").blockingFirst() is Result.Left)
    }
}
