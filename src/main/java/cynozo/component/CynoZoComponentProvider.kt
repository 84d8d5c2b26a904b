package cynozo.component

/**
 * Gives callers the CynoZoComponent through an interface, not a concrete holder.
 */
interface CynoZoComponentProvider {
    val cynoZoComponent: CynoZoComponent
}
