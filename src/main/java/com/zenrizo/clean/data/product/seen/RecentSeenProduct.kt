package com.zenrizo.clean.data.product.seen

import app.product.search.SeenProduct
import com.zenrizo.clean.data.base.ToDomain
import org.threeten.bp.Instant

data class RecentSeenProduct(
    val id: String,
    val img: String,
    val hasCommission: Boolean,
    val timestamp: Instant
) : ToDomain<SeenProduct> {

    override fun toDomain() = SeenProduct(
        id, img, hasCommission
    )
}
