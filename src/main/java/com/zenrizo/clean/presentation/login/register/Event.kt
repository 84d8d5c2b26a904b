/*
 * Screen input events for the name step: typed text, next, menu and back.
 */
package com.zenrizo.clean.presentation.login.register

sealed class Event {
    data class Write(val name: String) : Event()
    object ClickNext : Event()
    object ClickMenu : Event()
    object Back : Event()
}
