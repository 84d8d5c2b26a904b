/*
 * Click events the buttoner adapter reports: a user row with its index, or the header.
 */
package com.b21.feature.discover.buttoners

import app.profiles.User

sealed class ButtonerEvent {
    data class UserClick(val user: User, val position: Int) : ButtonerEvent()
    object EmptyEvent : ButtonerEvent()
}
