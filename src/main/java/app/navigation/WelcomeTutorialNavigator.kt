/*
 * Restarts the app at the welcome tutorial from the Application context.
 */
package app.navigation

import android.app.Application
import android.content.Intent
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity

class WelcomeTutorialNavigator(
        private val app: Application
) : LoggedOutNavigator {
    override fun start() {
        app.startActivity(WelcomeTutorialActivity.createIntent(app).apply {
            // An Application context requires NEW_TASK, and CLEAR_TASK removes all earlier
            // activities so Back cannot return to them.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }
}
