/*
 * Input events for a user name: submit, reset, or write text.
 */
package com.zenrizo.clean.presentation.login.register

sealed class UserNameInput {
    object Submit : UserNameInput()
    object Reset : UserNameInput()
    data class Write(val name: String) : UserNameInput()
}
