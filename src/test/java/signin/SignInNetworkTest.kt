/*
 * Runs registration and token refresh through clients built by hand from NetworkModule's
 * providers, against the Backend started before each test and stopped after it. The address that
 * start returns is set as ApiEndpoints.PROPERTY for the endpoint plainRetrofit uses, and it is
 * also the base for direct request URLs. plainRetrofit's OkHttp client gets no extra interceptors.
 * The refresh test adds SessionStore, UserListRepository and a LogoutPresenter built over a view
 * and a database that do nothing.
 */
package signin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ApiConfig
import api.ClientInterceptors
import app.network.ApiEndpoints
import app.network.NetworkModule
import app.profiles.Country
import auth.Auth
import auth.UserListRepository
import auth.logout.LogoutPresenter
import auth.logout.LogoutView
import backendstub.Backend
import com.zenrizo.clean.domain.auth.SignInException
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration2.RegisterRepository
import result.Result
import session.SessionStore
import user.UserRepository
import java.util.Date

/** Sign-in, registration and the session's token, through the app's network stack to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInNetworkTest {

    private val moshi = NetworkModule.provideMoshi()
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

    private fun plainRetrofit() = NetworkModule.provideRetrofit(
        NetworkModule.provideRetrofitBuilder(ApiEndpoints.provideApiEndpoint(), moshi),
        Lazy { NetworkModule.provideOkHttpClient(NetworkModule.provideBaseOkHttpClient(emptyList()), ApiConfig(1f, "test")) })

    private fun signIn() = SignInRepository(NetworkModule.provideAuthRestApi(plainRetrofit()),
        NetworkModule.provideClientId(), NetworkModule.provideClientSecret(), moshi)

    @Test
    fun registrationCreatesAnAccountAndRefusesATakenName() {
        val repository = RegisterRepository(NetworkModule.provideRegisterRestApi(plainRetrofit()))
        // Only the name varies between calls. The password, birth date, country and acceptance
        // flags stay the same.
        fun register(name: String) = repository.registerUser(name, "a-long-secret-9", "$name@example.org", "New Person",
            "female", Country.SPAIN, Date(631152000000), isPolicyAccepted = true, isMarketingAccepted = false).blockingGet()
        assertTrue(register("newperson") is Result.Right)
        // "alice" already has an account on the backend, the one the refresh test signs in with,
        // so signing up under that name comes back as Left.
        assertTrue(register("alice") is Result.Left)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestSentAgain() {
        // Signing in first gives a refresh token the backend issued. The cast fails the test if
        // sign-in gave Left.
        val auth = (signIn().signInWithPassword("alice", "correct-horse-1").blockingGet() as Result.Right).value
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session", 0)
        val store = SessionStore(preferences)
        // The refresh token is kept but paired with an access token the backend never issued, so
        // the request can pass only after a refresh.
        store.save(Auth("expired", auth.refreshToken))
        // Trampoline schedulers run the presenter's and the repository's work on the calling
        // thread.
        val logout = LogoutPresenter(store, UserRepository(preferences, NoDatabase, Schedulers.trampoline()), NoView, Schedulers.trampoline())
        val client = NetworkModule.provideAuthOkHttpClient(NetworkModule.provideBaseOkHttpClient(emptyList()),
            UserListRepository(store, NetworkModule.provideAuthRestApi(plainRetrofit()), logout,
                NetworkModule.provideClientId(), NetworkModule.provideClientSecret()),
            ClientInterceptors(store, NetworkModule.provideStringSet(base)), ApiConfig(1f, "test"))
        // execute blocks until the final response arrives, including any refresh and resend done
        // inside the client.
        val response = client.newCall(Request.Builder().url(base + "v2/users/self/").build()).execute()
        assertEquals(200, response.code)
        // A token other than "expired" in the store shows the refreshed token was saved there.
        assertNotEquals("expired", store.token())
    }

    /**
     * Fills only UserRepository's database argument. Opening it throws
     * UnsupportedOperationException.
     */
    private object NoDatabase : androidx.room.RoomDatabase() {
        override fun createOpenHelper(config: androidx.room.DatabaseConfiguration) = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this)
        override fun clearAllTables() {}
    }

    /**
     * A view whose callbacks all do nothing, needed only to build LogoutPresenter.
     */
    private object NoView : LogoutView {
        override fun clearUserData() {}
        override fun showLoading() {}
        override fun navigateToWelcome() {}
        override fun showRevocationResult(name: String, manualRevocation: Boolean) {}
    }
}
