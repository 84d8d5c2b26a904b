/*
 * Each test runs against a Backend started in @Before and stopped in @After, with the endpoint
 * property pointing at it meanwhile. repository() wires ForgotPasswordDataRepository over the API
 * repository and a signed-out Retrofit from DataNetwork. Each recoverPassword result is checked as
 * a Result: Right(Unit) when the mail is sent, Left with a RecoverPasswordException otherwise.
 */
package com.zenrizo.clean.data.auth

import app.network.ApiEndpoints
import app.network.NetworkModule
import auth.RecoverPasswordRequest
import backendstub.Backend
import com.zenrizo.clean.data.DataNetwork
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** Password recovery, from the data repository through Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordNetworkTest {

    private lateinit var base: String

    @Before
    fun start() {
        // Port 0 lets the Backend pick a free port; the base URL it returns feeds both the
        // property and DataNetwork.
        base = Backend.start(0)
        System.setProperty(ApiEndpoints.PROPERTY, base)
    }

    @After
    fun stop() {
        Backend.stop()
        // Clearing the property keeps a later test from reaching this test's stopped Backend.
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    private fun repository() = ForgotPasswordDataRepository(ForgotPasswordApiRepository(
        DataNetwork.retrofit(base).create(ForgotPasswordRestApi::class.java), NetworkModule.provideMoshi()))

    @Test
    fun aKnownNameOrEmailGetsTheMailAndAnUnknownOneIsNotRegistered() {
        // Recovery by username and by email of accounts the Backend knows both succeed with Unit.
        assertEquals(Result.Right(Unit), repository().recoverPassword(RecoverPasswordRequest(username = "alice")).blockingGet())
        assertEquals(Result.Right(Unit), repository().recoverPassword(RecoverPasswordRequest(email = "bruno@example.org")).blockingGet())
        // An unknown username gives UsernameNotRegistered rather than an error from the HTTP
        // layer.
        assertEquals(Result.Left(RecoverPasswordException.UsernameNotRegistered),
            repository().recoverPassword(RecoverPasswordRequest(username = "nobody-here")).blockingGet())
    }

    @Test
    fun anAccountMadeWithFacebookIsToldSo() {
        // An account registered through Facebook gets its own error, not UsernameNotRegistered.
        assertEquals(Result.Left(RecoverPasswordException.UserRegisteredWithFacebook),
            repository().recoverPassword(RecoverPasswordRequest(username = "dani")).blockingGet())
    }
}
