/*
 * Builds a Retrofit client through NetworkModule's own provider methods, aimed at Backend through
 * ApiEndpoints. It then checks EmailValidator and UsernameValidator against SystemApiRepository. A
 * free email or username yields Result.Right(Unit) and a taken one yields Result.Left; for email,
 * the Left carries an ExistsException.
 */
package com.zenrizo.clean.data.system

import api.ApiConfig
import app.network.ApiEndpoints
import app.network.NetworkModule
import backendstub.Backend
import com.zenrizo.clean.domain.register.ExistsException
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import validation.EmailValidator
import validation.UsernameValidator

/** The sign-up form's availability checks, through the validators and SystemApiRepository to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SystemApiRepositoryTest {

    @Before
    fun start() {
        // repository() passes no URL of its own, so the client relies on this property being set
        // before it runs.
        System.setProperty(ApiEndpoints.PROPERTY, Backend.start(0))
    }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    private fun repository(): SystemApiRepository {
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideRetrofitBuilder(ApiEndpoints.provideApiEndpoint(), NetworkModule.provideMoshi()),
            Lazy { NetworkModule.provideOkHttpClient(NetworkModule.provideBaseOkHttpClient(emptyList()), ApiConfig(1f, "test")) })
        return SystemApiRepository(retrofit.create(SystemRestApi::class.java))
    }

    @Test
    fun aTakenEmailOrUsernameIsRefusedAndAFreeOneAccepted() {
        // Each validator gets its own repository and Retrofit client.
        val emails = EmailValidator(repository())
        assertEquals(Result.Right(Unit), emails.checkEmailExists("someone.new@example.org").blockingGet())
        val taken = emails.checkEmailExists("alice@example.org").blockingGet()
        assertTrue(taken is Result.Left && taken.value is ExistsException)

        val names = UsernameValidator(repository())
        assertEquals(Result.Right(Unit), names.checkUsernameExists("someone_new").blockingGet())
        assertTrue(names.checkUsernameExists("bruno").blockingGet() is Result.Left)
    }
}
