/*
 * Defines the intents the add-to-closet sheet emits: saving, saving a suggested closet, unsaving,
 * retrying a load and creating a closet.
 */
package com.zenrizo.clean.presentation.closet

sealed class AddToClosetEvent {
    data class Save(val id: String, val title: String): AddToClosetEvent()
    data class SaveSuggested(val id: String, val isPrivate: Boolean, val title: String, val color: Int): AddToClosetEvent()
    data class Unsave(val id: String, val title: String): AddToClosetEvent()
    object Retry : AddToClosetEvent()
    object CreateCloset : AddToClosetEvent()
}
