/*
 * Keeps recent filter searches in the DAO, running both writes and reads on the io scheduler and
 * mapping stored rows to domain items.
 */
package com.b21.feature.filterpostsections.data

import app.model.Response
import brands2.SelectableItem
import com.zenrizo.clean.data.discover.RecentSearchDao
import filter.RecentSearchesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

private const val MAX_ENTRIES = 20

class RecentSearchesDataRepository(
    private val recentSearchDao: RecentSearchDao,
    private val recentSearchFactory: RecentSearchFactory,
    private val io: Scheduler
) : RecentSearchesRepository {

    override fun addRecentSearch(item: SelectableItem): Completable =
        Completable
            .fromAction {
                recentSearchDao.insertSearch(recentSearchFactory.create(item))
                // Runs after the insert so that the new entry counts toward the MAX_ENTRIES cap.
                recentSearchDao.deleteExtraEntries(MAX_ENTRIES)
            }
            .subscribeOn(io)

    override fun getRecentFilterSearches(): Observable<Response<List<SelectableItem>, Boolean>> =
        recentSearchDao
            .findAll()
            .subscribeOn(io)
            .map { items -> Response(items.map { it.toDomain() }, true) }
            .toObservable()
}
