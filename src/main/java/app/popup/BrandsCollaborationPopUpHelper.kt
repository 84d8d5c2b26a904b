/*
 * Passes calls straight to BrandsCollaborationStore: it counts publications, and the pop-up keeps
 * showing until it is marked as seen.
 */
package app.popup

import brands.BrandsCollaborationStore

open class BrandsCollaborationPopUpHelper(
  private val repository: BrandsCollaborationStore
) {

  open fun recordPublished() = repository.incrementPublishedTimes()

  open fun shouldShowBrandsCollaborationPopUp(): Boolean = !repository.hasSeenBrandsCollaborationPopUp()

  open fun markBrandsCollaborationPopUpSeen() = repository.setSeenBrandsCollaborationPopUp()
}
