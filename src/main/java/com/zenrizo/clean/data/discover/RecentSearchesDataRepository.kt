package com.zenrizo.clean.data.discover

import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.core.domain.recentsearch.RecentSearchesRepository
import com.zenrizo.core.domain.search.SearchItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler

private const val MAX_ENTRIES = 20

class RecentSearchesDataRepository internal constructor(
    private val recentSearchDao: RecentSearchDao,
    private val recentSearchFactory: RecentSearchFactory,
    private val io: Scheduler
) : RecentSearchesRepository {

    override fun addRecentSearch(item: SearchItem): Completable {
        // The callable runs only on subscription, on the io scheduler.
        return Completable.fromCallable {
            recentSearchDao.insertSearch(recentSearchFactory.create(item))
            // Trimming runs after the insert, so the new row counts against the cap of 20 entries.
            recentSearchDao.deleteExtraEntries(MAX_ENTRIES)
        }.subscribeOn(io)
    }

    override fun getRecentFilterSearches(): Flowable<DataWithFlag<List<SearchItem>, Boolean>> {
        return recentSearchDao.findAll()
            .subscribeOn(io)
            .map { items -> DataWithFlag(items.map { it.toDomain() }, true) }
            .toFlowable()
    }
}
