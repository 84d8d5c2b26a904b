/*
 * Contest states the settings presenter derives from the rewards status.
 */
package com.zenrizo.clean.presentation.settings

internal enum class Contest {
    NONE,
    NORMAL,
    PROMOTED,
    CLOSING_REWARDS
}
