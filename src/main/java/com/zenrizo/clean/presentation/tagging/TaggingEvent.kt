/*
 * Defines the closed set of user actions a tagging screen can emit: a scroll position, selecting
 * or tagging a product, typed queries, and four parameterless clicks.
 */
package com.zenrizo.clean.presentation.tagging

import app.product.search.Product

sealed class TaggingEvent{

    data class Scroll(val lastVisiblePosition: Int): TaggingEvent()
    data class SelectProduct(val product: Product): TaggingEvent()
    data class TagProduct(val product: Product): TaggingEvent()
    data class UserTyped(val query: String): TaggingEvent()
    object SearchOpened: TaggingEvent()
    object ActionClicked: TaggingEvent()
    object RetryClicked: TaggingEvent()
    object SuperLinkInfoClicked: TaggingEvent()
}
