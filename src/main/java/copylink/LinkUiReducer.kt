/*
 * Turns the latest effect into a UI model. Only FailureEffect and Success produce one;
 * StartedEffect or no effect yields null. The action and state arguments are not read.
 */
package copylink

import share.Platform
import kotlin.collections.firstOrNull

class LinkUiReducer : (CopyLinkAction?, CopyLinkEffect?, CopyLinkState) -> CopyLinkUiState? {

    override fun invoke(
            action: CopyLinkAction?,
            effect: CopyLinkEffect?,
            state: CopyLinkState
    ): CopyLinkUiState? {
        return when (effect) {
            CopyLinkEffect.FailureEffect -> {
                CopyLinkUiState.EmptyUiState
            }
            is CopyLinkEffect.Success -> {
                // Uses the product's first image set, so productImageUrl is null when the product
                // has no images.
                val imageSet = effect.product.images.firstOrNull()
                val productImageUrl = imageSet?.findClosest(100)?.url
                // Instagram and WhatsApp get LinkCreativity with the tag, brand name and both
                // prices. Every other platform gets the plain Link.
                when (effect.platform) {
                    Platform.INSTAGRAM,
                    Platform.WHATSAPP -> CopyLinkUiState.LinkCreativity(
                            effect.tagId,
                            productImageUrl,
                            effect.url,
                            effect.product.brand.name,
                            effect.product.price,
                            effect.product.originalPrice,
                            effect.platform
                    )
                    else -> CopyLinkUiState.Link(
                            productImageUrl,
                            effect.url,
                            effect.platform
                    )
                }
            }
            else -> null
        }
    }
}
