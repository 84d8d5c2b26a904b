package app.cynozo.recording

import base.BaseActivity

abstract class RecordingComponentLocator {

    companion object {
        /**
         * Builds a new component through the given factory on every call, with no caching.
         */
        fun create(activity: BaseActivity, factory: RecordingComponent.Factory): RecordingComponent {
            return factory.create(activity)
        }
    }
}
