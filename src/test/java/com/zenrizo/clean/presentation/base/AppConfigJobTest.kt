/*
 * Starts MainActivity for a signed-in session and lets pending work finish with HostRunner.settle.
 * It then reads back what was stored in two preference files. system_data must hold the fetched
 * minimum version and the rewards FAQ URL. previous_user must hold the A/B flags, with SUPERLINKS
 * on and REWARDS_FROZEN off.
 */
package com.zenrizo.clean.presentation.base

import android.content.Context
import app.abtest.AbTest
import com.b21.commons.abtest.data.ABTestLocalStorageRepository
import com.zenrizo.HostRunner
import com.zenrizo.Session
import com.zenrizo.clean.data.base.SharedPrefsRepository
import com.zenrizo.clean.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The app configuration is fetched as the App starts and the user's A/B flags as the main screen
 * opens; an up-to-date version shows no update dialog.
 */
@RunWith(HostRunner::class)
class AppConfigJobTest {

    @Test
    fun configurationAndFlagsLoadAtTheStart() {
        val app = RuntimeEnvironment.getApplication()
        // Session.signIn supplies the Intent the activity starts with; !! fails the test at once
        // if it returns null.
        Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup()
        // The reads below come after settling, since the configuration and flags are fetched by
        // work started during setup.
        HostRunner.settle()

        val system = SharedPrefsRepository(app.getSharedPreferences("system_data", Context.MODE_PRIVATE))
        assertEquals(1, system.versionsInfo.minRequiredVersion)
        assertEquals("https://www.shop.example/faq/rewards", system.rewardsFaqUrl)
        // getLatestDialog is null only if no dialog has been shown at all during the test.
        assertNull(ShadowDialog.getLatestDialog())
        val flags = ABTestLocalStorageRepository(app.getSharedPreferences("previous_user", Context.MODE_PRIVATE))
        assertTrue(flags.isAbTestActive(AbTest.SUPERLINKS).blockingFirst())
        assertFalse(flags.isAbTestActive(AbTest.REWARDS_FROZEN).blockingFirst())
    }
}
