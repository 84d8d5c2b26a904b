package com.zenrizo.clean.presentation.login.forgotpassword

import app.auth.RecoverPassword
import app.network.NetworkModule
import backendstub.Backend
import com.zenrizo.clean.data.auth.ForgotPasswordApiRepository
import com.zenrizo.clean.data.auth.ForgotPasswordDataRepository
import com.zenrizo.clean.data.auth.ForgotPasswordRestApi
import io.reactivex.schedulers.Schedulers
import login.forgotpassword.ForgotPasswordState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Recover password: the screen's actor -> RecoverPassword -> ForgotPasswordDataRepository -> the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActorTest {

    private lateinit var actor: ForgotPasswordActor

    @Before
    fun start() {
        val base = Backend.start(0)
        val moshi = NetworkModule.provideMoshi()
        val api = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ForgotPasswordRestApi::class.java)
        actor = ForgotPasswordActor(RecoverPassword(ForgotPasswordDataRepository(ForgotPasswordApiRepository(api, moshi))),
            Schedulers.trampoline())
    }

    @After
    fun stop() = Backend.stop()

    private fun recover(name: String) = actor(ForgotPasswordState(false, false, false), ForgotPasswordWish.Recover(name))
        .toList().blockingGet()

    @Test
    fun aKnownEmailGetsARecoveryMessageAndAnUnknownNameFails() {
        assertEquals(listOf(ForgotPasswordEffect.StartedLoading, ForgotPasswordEffect.PasswordRecovered(true)),
            recover(" alice@example.org "))
        val unknown = recover("nobody-here")
        assertTrue(unknown.last() is ForgotPasswordEffect.RecoverFailed)
    }
}
