package app.cynozo.recording

import base.BaseActivity

abstract class RecordingNavigatorLocator {

    companion object {
        /**
         * Builds a new navigator through the given factory on every call, with no caching.
         */
        fun create(activity: BaseActivity, factory: RecordingNavigator.Factory): RecordingNavigator {
            return factory.create(activity)
        }
    }
}
