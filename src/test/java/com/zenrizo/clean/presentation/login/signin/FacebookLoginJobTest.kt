package com.zenrizo.clean.presentation.login.signin

import android.content.Context
import android.view.View
import app.network.ApiEndpoints
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.clean.presentation.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Log in with Facebook: the sign-in screen's Facebook button, the Facebook SDK's stand-in (which grants
 * this install's Facebook identity at once) and the backend's Facebook login.
 */
@RunWith(HostRunner::class)
class FacebookLoginJobTest {

    private fun post(path: String, type: String, body: String, token: String? = null): String {
        val c = URL(System.getProperty(ApiEndpoints.PROPERTY) + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.reader().readText()
    }

    @Test
    fun aLinkedFacebookAccountOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // This install's Facebook identity, which alice linked to her account earlier.
        app.getSharedPreferences("com.facebook.stand_in", Context.MODE_PRIVATE).edit().putString("user_id", "alice-fb").commit()
        val token = Regex("\"access_token\":\"(\\w+)\"").find(post("auth/token/", "application/x-www-form-urlencoded",
            "client_id=web&grant_type=password&username=alice&password=correct-horse-1"))!!.groupValues[1]
        post("auth/facebook/?action=link", "application/json", "{\"facebook_access_token\":\"fb-stand-in-alice-fb\"}", token)
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        screen.findViewById<View>(R.id.socialButtonFacebook)!!.performClick()
        HostRunner.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
