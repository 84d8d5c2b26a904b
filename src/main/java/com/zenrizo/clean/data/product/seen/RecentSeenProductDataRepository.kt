/*
 * Reads the recently seen products from local storage and records new views, running every DAO
 * call on the injected io scheduler.
 */
package com.zenrizo.clean.data.product.seen

import app.model.Response
import app.product.search.RecentSeenProductRepository
import app.product.search.SeenProduct
import io.reactivex.Completable
import io.reactivex.Scheduler

class RecentSeenProductDataRepository(
    private val recentSeenProductDao: RecentSeenProductDao,
    private val recentSeenProductMapper: RecentSeenProductMapper,
    private val io: Scheduler
) : RecentSeenProductRepository {

    override fun getRecentlySeenProducts() =
        recentSeenProductDao.findAll()
            .subscribeOn(io)
            .map { items ->
                val data = items.map { it.toDomain() }

                Response(data, true) // this is marked as device response
            }
            .toFlowable()

    /**
     * The insert runs before shrinkToLimit in the same action, so the trim sees the new row when
     * it enforces the cap of 20. Nothing runs until the Completable is subscribed.
     */
    override fun saveRecentlySeenProduct(item: SeenProduct) =
        Completable.fromAction {
            recentSeenProductDao.insertRecentSeenProduct(recentSeenProductMapper.map(item))
            recentSeenProductDao.shrinkToLimit(MAX_LIMIT)
        }
            .subscribeOn(io)

    companion object {
        private const val MAX_LIMIT = 20
    }
}
