/*
 * Adapts SelfLocalStorageRepository to the BrandsCollaborationStore contract. It keeps a publish
 * counter and a seen flag for the brands collaboration pop-up in that storage, and every read and
 * write goes straight through to it.
 */
package com.zenrizo.clean.data.publish

import brands.BrandsCollaborationStore
import com.zenrizo.clean.data.self.SelfLocalStorageRepository

class PublishLocalDataRepository(
    private val localStorageRepository: SelfLocalStorageRepository
) : BrandsCollaborationStore {

    val publishedTimes: Int
        get() = localStorageRepository.publishedCount

    override fun hasSeenBrandsCollaborationPopUp(): Boolean =
        localStorageRepository.hasSeenBrandsCollaborationPopUp()

    override fun incrementPublishedTimes() {
        // Reads the stored count and writes it back plus one, so a stored 0 becomes 1.
        localStorageRepository.setPublishedCount(localStorageRepository.publishedCount + 1)
    }

    override fun setSeenBrandsCollaborationPopUp() {
        localStorageRepository.setSeenBrandsCollaborationPopUp(true)
    }
}
