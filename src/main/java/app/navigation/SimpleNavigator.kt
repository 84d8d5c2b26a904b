package app.navigation

import app.cynozo.recording.RecordingNavigator
import base.BaseActivity

class SimpleNavigator(
        private val navigator: Navigator
) : RecordingNavigator {
    /**
     * showMain() does no cleanup of its own; it only asks Navigator to open the main screen.
     */
    override fun showMain() {
        navigator.showMain()
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : RecordingNavigator.Factory {
        override fun create(activity: BaseActivity): RecordingNavigator {
            return SimpleNavigator(factory.createNavigator(activity))
        }
    }
}
