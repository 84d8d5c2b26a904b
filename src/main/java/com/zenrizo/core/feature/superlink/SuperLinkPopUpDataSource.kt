package com.zenrizo.core.feature.superlink

/**
 * How many times the SuperLink pop-up has been opened.
 */
interface SuperLinkPopUpDataSource {
    val superlinkCount: Int

    fun incrementSuperlinkCount()
}
