/*
 * Runs the user-name step's feature against a started backend, with Retrofit, Moshi,
 * SystemApiRepository and UsernameValidator between them, so only logging and navigation are
 * replaced. next writes a name, asks for the next step and reads the feature's first state. The
 * navigator adds each showUsernameError argument to nextSteps, and the test reads that list to see
 * which names went on.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.AppsFlyerWrapper
import app.analytics2.EventLogger
import app.analytics2.FacebookLogger
import app.analytics2.SignUpTracker
import app.network.NetworkModule
import app.profiles.Country
import app.profiles.Gender
import backendstub.Backend
import com.zenrizo.clean.data.system.SystemApiRepository
import com.zenrizo.clean.data.system.SystemRestApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration.RegisterNavigator
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import signup.SignupMethod
import validation.UsernameValidator
import java.util.Date

/** Sign up with email, the user-name step: the step's feature -> UsernameValidator -> SystemApiRepository -> the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignUpUserNameFeatureTest {

    /**
     * JUnit builds one instance per test, so each test gets its own backend, and stop ends it
     * after the test. base is the URL that Retrofit uses as its base.
     */
    private val base = Backend.start(0)
    /**
     * Filled only by showUsernameError. The test expects the free name there and nothing added for
     * the taken one.
     */
    private val nextSteps = mutableListOf<String?>()

    @After
    fun stop() = Backend.stop()

    /**
     * One object implements all three logger interfaces, so it can fill SignUpTracker's first
     * three arguments. Every method does nothing.
     */
    private object NoEvents : EventLogger, AppsFlyerWrapper, FacebookLogger {
        override fun eventWithNameIntentService(name: String, data: Map<String, String>) {}
        override fun logTimedEvent(event: EventLogger.EventValues) {}
        override fun flush() {}
        override fun clear() {}
        override fun trackEvent(name: String, data: Map<String, Any>) {}
        override val deviceId = "device"
        override fun logEvent(name: String, data: Map<String, String>) {}
        override fun logLead() {}
    }

    private val navigator = object : RegisterNavigator {
        override fun showCountry(country: Country) {}
        override fun showFormState(email: String, userName: String, whitespace: Boolean, isLoading: Boolean) {}
        override fun showPasswordState(password: String, passwordError: Boolean, isPasswordVisible: Boolean) {}
        override fun showEmailError(errorMsg: String) {}
        // The only navigator call that records anything.
        override fun showUsernameError(errorMsg: String) { nextSteps.add(errorMsg) }
        override fun hideErrors() {}
        override fun showBirthday(gender: Gender?, birthday: Date) {}
    }

    private fun feature(): SignUpUserNameFeature {
        // NetworkModule's Moshi is used, so replies are parsed with that Moshi instance.
        val api = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(SystemRestApi::class.java)
        // The trampoline scheduler runs work on the calling thread, and the synchronous RxJava2
        // call adapter runs the request on subscribe. The reply is therefore in hand when accept
        // returns.
        return SignUpUserNameFeature(UsernameValidator(SystemApiRepository(api)), Schedulers.trampoline(), "New Person", "",
            SignupMethod.EMAIL, SignUpTracker(NoEvents, NoEvents, NoEvents, "registration"), navigator)
    }

    private fun SignUpUserNameFeature.next(name: String): SignUpUserNameFeature.State {
        accept(SignUpUserNameFeature.Wish.Write(name))
        accept(SignUpUserNameFeature.Wish.Next)
        // Observable.wrap subscribes to the feature as an ObservableSource, and blockingFirst
        // returns the first state that subscriber gets.
        return Observable.wrap(this).blockingFirst()
    }

    @Test
    fun aFreeNameGoesOnAndATakenNameShowsTheError() {
        // Each case builds a new feature, so the taken name starts from a fresh state.
        assertEquals(SignUpView.ErrorType.None, feature().next("brand_new_name").error)
        assertEquals(listOf<String?>("brand_new_name"), nextSteps)
        val taken = feature().next("alice")
        assertEquals(SignUpView.ErrorType.UserNameExists, taken.error)
        // The size stays at 1, so the taken name added nothing to nextSteps.
        assertEquals(1, nextSteps.size)
    }
}
