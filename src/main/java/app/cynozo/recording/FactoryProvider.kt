package app.cynozo.recording

/**
 * Supplies the factory that builds a RecordingComponent for an activity.
 */
interface FactoryProvider {

    fun factory(): RecordingComponent.Factory
}
