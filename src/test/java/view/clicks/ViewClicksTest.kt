/*
 * Checks that ViewClicks.clicks emits one value per click while subscribed, and that disposing
 * removes the view's click listener. Three clicks give two values, since the third comes after
 * dispose.
 */
package view.clicks

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The click stream that the app's buttons are observed through. */
@RunWith(RobolectricTestRunner::class)
class ViewClicksTest {

    @Test
    fun clicksEmitUntilDisposedThenTheListenerIsGone() {
        val view = View(ApplicationProvider.getApplicationContext())
        val observer = ViewClicks.clicks(view).test()

        view.performClick()
        view.performClick()
        observer.dispose()
        view.performClick()

        assertEquals(2, observer.valueCount())
        assertEquals(false, view.hasOnClickListeners())
    }
}
