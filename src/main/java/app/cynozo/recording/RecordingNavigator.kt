package app.cynozo.recording

import base.BaseActivity

/**
 * Built per activity by Factory; the presenter calls showMain to leave a finished recording.
 */
interface RecordingNavigator {

    fun showMain()

    interface Factory {

        fun create(activity: BaseActivity): RecordingNavigator
    }
}
