package di

/**
 * Provides the factory of [CyvoRaComponent]
 */
interface ParentComponentProvider {

    /**
     * Used to build a CyvoRaComponent for each activity.
     */
    val factory: CyvoRaComponent.ComponentFactory
}
