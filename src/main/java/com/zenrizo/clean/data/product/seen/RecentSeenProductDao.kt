package com.zenrizo.clean.data.product.seen

import io.reactivex.Single

/**
 * Storage contract for viewed products: read them all, insert one, or trim to a count.
 */
interface RecentSeenProductDao {

    fun findAll(): Single<List<RecentSeenProduct>>

    fun insertRecentSeenProduct(recentSeenProduct: RecentSeenProduct)

    fun shrinkToLimit(limit: Int)
}
