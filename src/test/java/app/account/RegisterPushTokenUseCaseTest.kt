/*
 * Each test starts the backend stub with 0, keeps the base URL it returns and points ApiEndpoints
 * at it through a system property. The use case is built over a real Retrofit client and a
 * SessionStore kept in test shared preferences. @After stops the stub and clears the property, so
 * one test's server is not reused by the next.
 */
package app.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.ApiEndpoints
import app.oauth.OauthInteractor
import auth.Auth
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.data.auth.NotificationRegisterApiRepository
import com.zenrizo.clean.data.auth.NotificationRegisterDataRepository
import com.zenrizo.clean.data.auth.NotificationRegisterRestApi
import com.zenrizo.clean.data.base.OauthDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionStore

/** The device's push token, from the use case through the data repositories to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterPushTokenUseCaseTest {

    private lateinit var base: String
    /**
     * The use case's OauthInteractor reads this store through OauthDataRepository, so a test signs
     * in by saving an Auth here.
     */
    private val session = SessionStore(ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("session-test", Context.MODE_PRIVATE))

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

    /**
     * user and password become the Retrofit client's credentials, and both tests pass null.
     */
    private fun useCase(user: String?, password: String?) = RegisterPushTokenUseCase(
        NotificationRegisterDataRepository(NotificationRegisterApiRepository(
            DataNetwork.retrofit(base, user, password).create(NotificationRegisterRestApi::class.java))),
        OauthInteractor(OauthDataRepository(session)))

    @Test
    fun withoutASessionNothingIsSent() {
        // With nothing saved in the session, the use case reports NO_LOGIN.
        assertEquals(RegisterPushTokenUseCase.State.NO_LOGIN, useCase(null, null).execute("device-1").blockingGet().state)
    }

    @Test
    fun aTokenTheBackendRefusesIsAFailure() {
        // A token is now present, so the result comes from the stub refusing "stale" and ends in
        // FAILURE rather than NO_LOGIN.
        session.save(Auth("stale", "refresh"))
        assertEquals(RegisterPushTokenUseCase.State.FAILURE, useCase(null, null).execute("device-1").blockingGet().state)
    }
}
