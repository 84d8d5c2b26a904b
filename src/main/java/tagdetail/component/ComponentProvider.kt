package tagdetail.component

/**
 * Gives implementers access to the tag detail component.
 */
interface ComponentProvider {
  val tagDetailComponent: TagDetailComponent
}
