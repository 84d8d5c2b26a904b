package app.cynozo.recording

/**
 * Supplies the factory that builds a RecordingNavigator for an activity.
 */
interface FactoryProvider {

    fun factory(): RecordingNavigator.Factory
}
