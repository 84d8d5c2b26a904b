package di

/**
 * Provides the factory of [CyvoRaNavigator]
 */
interface ParentComponentProvider {

    /**
     * Used to build a CyvoRaNavigator for each activity.
     */
    val factory: CyvoRaNavigator.Factory
}
