package app.navigation

import app.cynozo.recording.RecordingComponent
import base.BaseActivity

class SimpleNavigator(
        private val navigator: Navigator
) : RecordingComponent {
    /**
     * release() does no cleanup of its own; it only asks Navigator to close the screen.
     */
    override fun release() {
        navigator.closeScreen()
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : RecordingComponent.Factory {
        override fun create(activity: BaseActivity): RecordingComponent {
            return SimpleNavigator(factory.createNavigator(activity))
        }
    }
}
