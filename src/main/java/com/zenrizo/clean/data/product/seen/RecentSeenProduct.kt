package com.zenrizo.clean.data.product.seen

import app.product.search.SeenProduct
import com.zenrizo.clean.data.base.ToDomain
import org.threeten.bp.Instant as d_2

data class RecentSeenProduct(
    val id: String,
    val img: String,
    val hasCommission: Boolean,
    val timestamp: d_2
) : ToDomain<SeenProduct> {

    override fun toDomain() = SeenProduct(
        id, img, hasCommission
    )
}
