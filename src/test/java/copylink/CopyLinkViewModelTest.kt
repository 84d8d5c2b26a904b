package copylink

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics2.EventLogger
import app.analytics2.EventSource
import app.analytics2.SuperlinkShareLogger
import app.copylink.inject.SuperLinkCache
import app.copylink.inject.SuperLinkShortener
import app.crop.ClipboardHelper
import app.network.NetworkModule
import app.product.search.Product
import backendstub.Backend
import brand.Brand
import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import producttag.ProductTagInteractor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import share.Platform

/** Copy link: the copy-link button's view model -> ProductTagInteractor -> superlink cache -> the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CopyLinkViewModelTest {

    private val base = Backend.start(0)

    @After
    fun stop() = Backend.stop()

    private fun api(): CopySuperLinkRestApi {
        val token = JSONObject(OkHttpClient().newCall(Request.Builder().url(base + "auth/token/").post(FormBody.Builder()
            .add("grant_type", "password").add("username", "alice").add("password", "correct-horse-1")
            .add("client_id", NetworkModule.provideClientId()).add("client_secret", NetworkModule.provideClientSecret()).build()).build())
            .execute().body!!.string()).getString("access_token")
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        return Retrofit.Builder().baseUrl(base).client(client).addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(CopySuperLinkRestApi::class.java)
    }

    private object NoEvents : EventLogger {
        override fun eventWithNameIntentService(name: String, data: Map<String, String>) {}
        override fun logTimedEvent(event: EventLogger.EventValues) {}
        override fun flush() {}
        override fun clear() {}
    }

    @Test
    fun aCopiedSuperlinkLandsOnTheClipboardAndInTheNews() {
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        val cache = SuperLinkCache(SuperLinkShortener(api()), Cache(16), ExpirationTimer.Factory(), ExceptionLogger())
        val viewModel = CopyLinkViewModel(ProductTagInteractor(cache), clipboard, ClipboardHelper(), Schedulers.trampoline(),
            SuperlinkShareLogger(NoEvents), EventSource.values()[0], null)
        val news = viewModel.news().test()
        val product = Product("100", "Coat", "", emptyList(), null, null, false, false, true, null, 0,
            Brand("1", "Brand", null, true, null, null, false, null), false, 0)
        viewModel.accept(CopyLinkWish.GetSuperLink(product, "300", "https://shop.example/p/100", Platform.COPY))
        val link = news.awaitCount(1).values().single() as CopyLinkUiState.Link
        assertTrue(link.url, link.url.startsWith(base + "s/"))
        assertEquals(link.url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(false, viewModel.blockingFirst().isLoading)
    }
}
