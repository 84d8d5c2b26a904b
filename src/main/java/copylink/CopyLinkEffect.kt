/*
 * Each effect is a function from state to state. StartedEffect sets loading, while Success and
 * FailureEffect both clear it.
 */
package copylink

import app.product.search.Product
import share.Platform

sealed class CopyLinkEffect : (CopyLinkState) -> CopyLinkState {

    object StartedEffect : CopyLinkEffect() {
        override fun invoke(state: CopyLinkState): CopyLinkState = state.withLoading(true)
    }

    data class Success(
            val tagId: String,
            val product: Product,
            val url: String,
            val platform: Platform
    ) : CopyLinkEffect() {
        override fun invoke(state: CopyLinkState): CopyLinkState = state.withLoading(false)
    }

    object FailureEffect : CopyLinkEffect() {
        override fun invoke(state: CopyLinkState): CopyLinkState = state.withLoading(false)
    }
}
