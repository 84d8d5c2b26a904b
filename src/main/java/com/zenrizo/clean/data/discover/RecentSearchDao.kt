/*
 * Storage contract for RecentSearch rows; only findAll is reactive, and the insert and trim calls
 * return nothing.
 */
package com.zenrizo.clean.data.discover

import io.reactivex.Single

interface RecentSearchDao {

  fun findAll(): Single<List<RecentSearch>>

  fun insertSearch(search: RecentSearch)

  fun deleteExtraEntries(count: Int)
}
