package app.cynozo.recording

import base.BaseActivity

/**
 * Built per activity by Factory; the holder calls release when done with it.
 */
interface RecordingComponent {

    fun release()

    interface Factory {

        fun create(activity: BaseActivity): RecordingComponent
    }
}
