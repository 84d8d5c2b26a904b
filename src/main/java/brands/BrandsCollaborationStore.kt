/*
 * Contract for recording a one-time pop-up flag and a publish counter.
 */
package brands

interface BrandsCollaborationStore {

    fun setSeenBrandsCollaborationPopUp()

    fun hasSeenBrandsCollaborationPopUp(): Boolean

    fun incrementPublishedTimes()
}
