/*
 * Turns a my-items state into a product list state, with canChange chosen by the select type.
 */
package com.zenrizo.clean.presentation.tagging

import app.model.Page
import app.myitem.MyItemState
import app.profiles.ContestType
import app.search.ProductState

fun mapState(state: MyItemState, type: SelectItemActivity.SelectType): ProductState {
    return when (type) {
        // TAGGING_MY_ITEMS gives canChange false, and PROFILE_MY_ITEMS gives true.
        SelectItemActivity.SelectType.TAGGING_MY_ITEMS -> buildState(
            state,
            false
        )
        SelectItemActivity.SelectType.PROFILE_MY_ITEMS -> buildState(
            state,
            true
        )
        // Reaching this with TAGGING throws.
        SelectItemActivity.SelectType.TAGGING -> throw IllegalStateException("Tagging type is not allowed")
    }
}

private fun buildState(state: MyItemState, canChange: Boolean): ProductState =
    with(state) {
        // Keeps only the products from the posts page, with its next and previous values
        // unchanged; the contest type is always REGULAR.
        val productPage = Page(
            postsPage.data.map { it.product }, postsPage.next, postsPage.previous
        )
        ProductState(
            productPage,
            isLoading,
            isError,
            query,
            canChange,
            ContestType.REGULAR
        )
    }
