/*
 * Builds a SystemInfoDataRepository over a Retrofit client from NetworkModule aimed at Backend and
 * fetches system info into the system_data preferences. It then runs AppVersionChecker.onCreate on
 * a bare AppCompatActivity with a chosen version code. A version code of 0 is expected to fall
 * below the server's minimum and raise an AlertDialog whose neutral button carries the update
 * label. DeviceTracker is given an EventLogger that drops every call.
 */
package com.zenrizo.clean.presentation.base

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import api.ApiConfig
import app.analytics2.DeviceTracker
import app.analytics2.EventLogger
import app.network.ApiEndpoints
import app.network.NetworkModule
import backendstub.Backend
import com.zenrizo.R
import com.zenrizo.clean.data.base.SharedPrefsRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.systeminfo.SystemInfoApiRepository
import com.zenrizo.clean.data.systeminfo.SystemInfoDataRepository
import com.zenrizo.clean.data.systeminfo.SystemInfoRestApi
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** App configuration and the version check: the server's minimum versions decide the update dialog. */
@RunWith(RobolectricTestRunner::class)
class AppVersionCheckerTest {

    @Before
    fun start() = System.setProperty(ApiEndpoints.PROPERTY, Backend.start(0)).let { }

    @After
    fun stop() {
        Backend.stop()
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * Every method is empty, so no analytics leave the check.
     */
    private val events = object : EventLogger {
        override fun eventWithNameIntentService(name: String, data: Map<String, String>) {}
        override fun logTimedEvent(event: EventLogger.EventValues) {}
        override fun flush() {}
        override fun clear() {}
    }

    private fun systemRepository(): SystemInfoDataRepository {
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideRetrofitBuilder(ApiEndpoints.provideApiEndpoint(), NetworkModule.provideMoshi()),
            Lazy { NetworkModule.provideOkHttpClient(NetworkModule.provideBaseOkHttpClient(emptyList()), ApiConfig(1f, "test")) })
        // A mode of 0 is Context.MODE_PRIVATE. The file name matches the system_data preferences
        // the app reads elsewhere.
        val prefs = ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("system_data", 0)
        return SystemInfoDataRepository(SystemInfoApiRepository(retrofit.create(SystemInfoRestApi::class.java)), SharedPrefsRepository(prefs), ExceptionLogger())
    }

    private fun check(versionCode: Int) {
        val repository = systemRepository()
        // This call runs first so the fetched minimums are stored before the checker is created.
        repository.updateSystemInfo()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before the checker runs so that any dialog it builds uses the app's
        // theme.
        activity.setTheme(R.style.AppTheme)
        // onCreate is called directly, with the activity passed as the lifecycle owner.
        AppVersionChecker(activity, ExceptionLogger(), versionCode, repository, DeviceTracker(events)).onCreate(activity)
    }

    @Test
    fun anOlderVersionThanTheRequiredOneMustUpdate() {
        check(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The update label is expected on the neutral button, not the positive one.
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.updateButton), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
    }
}
