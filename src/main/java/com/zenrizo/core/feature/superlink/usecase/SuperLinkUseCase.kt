package com.zenrizo.core.feature.superlink.usecase

import com.zenrizo.core.feature.superlink.SuperLinkPopUpDataSource

/**
 * The SuperLink pop-up may open only while it has been opened fewer than [MAX_POP_UPS] times;
 * each opening is counted through [increaseSuperLinkCount].
 */
open class SuperLinkUseCase(private val dataSource: SuperLinkPopUpDataSource) {

    open fun isValid(): Boolean = dataSource.superlinkCount < MAX_POP_UPS

    open fun increaseSuperLinkCount() {
        dataSource.incrementSuperlinkCount()
    }

    companion object {
        const val MAX_POP_UPS = 3
    }
}
