package com.b21.feature.discover.buttoners

import app.profiles.User

/**
 * Sealed, so a `when` over it must cover every subclass listed here.
 */
sealed class ButtonerEvent {
    data class UserClick(
        val user: User,
        val position: Int
    ) : ButtonerEvent()

    object EmptyEvent : ButtonerEvent()
}
