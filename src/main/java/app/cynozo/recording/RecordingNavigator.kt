package app.cynozo.recording

import base.BaseActivity

/**
 * Built per activity by Factory; the presenter calls closeScreen to leave a finished recording.
 */
interface RecordingNavigator {

    fun closeScreen()

    interface Factory {

        fun create(activity: BaseActivity): RecordingNavigator
    }
}
