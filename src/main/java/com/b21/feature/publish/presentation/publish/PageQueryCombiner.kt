/*
 * Turns an integer and the current screen state into the cursor of the next page to request, or ""
 * when none should be requested.
 */
package com.b21.feature.publish.presentation.publish

import io.reactivex.functions.BiFunction

object PageQueryCombiner : BiFunction<Int, InstagramPublishState, String> {
    override fun apply(t1: Int, t2: InstagramPublishState): String {
        return buildPageQuery(t1, t2)
    }

    private fun buildPageQuery(t1: Int, state: InstagramPublishState): String {
        return when (state) {
            is InstagramPublishState.Success ->
                if (state.cursor != null && state.photos.size < (t1 + 5)) {
                    state.cursor
                } else {
                    ""
                }
            else -> ""
        }
    }
}
