/*
 * Exposes the stored super link count and raises it by one, reading and writing the shared local
 * storage repository on each access.
 */
package com.zenrizo.clean.data.superlink

import com.zenrizo.clean.data.self.SelfLocalStorageRepository
import com.zenrizo.core.feature.superlink.SuperLinkPopUpDataSource

class SuperLinkPopUpLocalDataRepository(private val localRepository: SelfLocalStorageRepository) :
    SuperLinkPopUpDataSource {

    override val superlinkCount: Int get() = localRepository.superLinksCount

    override fun incrementSuperlinkCount() {
        localRepository.superLinksCount = superlinkCount + 1
    }
}
