/*
 * Stores and reads recent searches through the DAO, with database work subscribed on the injected
 * io scheduler. Each add inserts a factory-built record and then calls deleteExtraEntries with a
 * limit of twenty. Reads map each stored entry to a domain item.
 */
package com.zenrizo.clean.data.discover

import app.model.Response
import filter.RecentSearchesRepository
import brands2.SelectableItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

private const val MAX_ENTRIES = 20

class RecentSearchesDataRepository internal constructor(
    private val recentSearchDao: RecentSearchDao,
    private val recentSearchFactory: RecentSearchFactory,
    private val io: Scheduler
) : RecentSearchesRepository {

    override fun addRecentSearch(item: SelectableItem): Completable {
        // fromCallable defers the insert and trim until subscription, so nothing is written unless
        // the caller subscribes. The trim runs only after the insert.
        return Completable.fromCallable {
            recentSearchDao.insertSearch(recentSearchFactory.create(item))
            recentSearchDao.deleteExtraEntries(MAX_ENTRIES)
        }.subscribeOn(io)
    }

    override fun getRecentFilterSearches(): Observable<Response<List<SelectableItem>, Boolean>> {
        return recentSearchDao.findAll()
            .subscribeOn(io)
            .map { items -> Response(items.map { it.toDomain() }, true) }
            .toObservable()
    }
}
