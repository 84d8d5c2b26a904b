/*
 * Turns a domain SeenProduct into a storage record, stamped with the moment of mapping rather than
 * any time carried by the item.
 */
package com.zenrizo.clean.data.product.seen

import app.product.search.SeenProduct
import org.threeten.bp.Instant

open class RecentSeenProductMapper {

    open fun map(item: SeenProduct) = RecentSeenProduct(
        id = item.id,
        img = item.img,
        hasCommission = item.hasCommission,
        timestamp = Instant.now()
    )
}
