package com.b21.feature.filterpostsections.data

import app.model.Response
import brands2.SelectableItem
import com.zenrizo.clean.data.discover.RecentSearchDao
import filter.RecentSearchesRepository
import io.reactivex.Completable as b_2
import io.reactivex.Observable as h_2
import io.reactivex.Scheduler as u_2

private const val MAX_ENTRIES = 20

class RecentSearchesDataRepository(
    private val recentSearchDao: RecentSearchDao,
    private val recentSearchFactory: RecentSearchFactory,
    private val io: u_2
) : RecentSearchesRepository {

    override fun addRecentSearch(item: SelectableItem): b_2 =
        b_2
            .fromAction {
                // Inserting before trimming lets the new entry count toward the MAX_ENTRIES limit
                // of 20.
                recentSearchDao.insertSearch(recentSearchFactory.create(item))
                recentSearchDao.deleteExtraEntries(MAX_ENTRIES)
            }
            .subscribeOn(io)

    /**
     * Every list from the DAO is wrapped with true, including an empty one.
     */
    override fun getRecentFilterSearches(): h_2<Response<List<SelectableItem>, Boolean>> =
        recentSearchDao
            .findAll()
            .subscribeOn(io)
            .map { items -> Response(items.map { it.toDomain() }, true) }
            .toObservable()
}
