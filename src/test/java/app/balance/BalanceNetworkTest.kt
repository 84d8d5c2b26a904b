package app.balance

import app.network.ApiEndpoints
import app.network.NetworkModule
import backendstub.Backend
import com.zenrizo.clean.data.rewards.BalanceApiRepository
import com.zenrizo.clean.data.rewards.BalanceDataRepository
import com.zenrizo.clean.data.rewards.BalanceRestApi
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The rewards balance check, from the interactor through the repositories and Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BalanceNetworkTest {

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

    private fun balance(user: String, password: String): Result<Throwable, Boolean> {
        val plain = OkHttpClient()
        val body = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", password)
            .add("client_id", NetworkModule.provideClientId()).add("client_secret", NetworkModule.provideClientSecret()).build()
        val token = plain.newCall(Request.Builder().url(base + "auth/token/").post(body).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
        val client = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()
        val interactor = BalanceInteractor(BalanceDataRepository(BalanceApiRepository(retrofit.create(BalanceRestApi::class.java))))
        return interactor.balance.blockingGet()
    }

    @Test
    fun aWithdrawalIsOfferedOnceTheConfirmedRewardsReachTheMinimum() {
        assertEquals(Result.Right(true), balance("alice", "correct-horse-1"))
        assertEquals(Result.Right(false), balance("bruno", "bruno-pass-22"))
    }
}
