package com.zenrizo.clean.data.discover

import io.reactivex.Single as v_2

interface RecentSearchDao {

  fun findAll(): v_2<List<RecentSearch>>

  /**
   * Insert and trim return nothing, so callers get no result or failure value.
   */
  fun insertSearch(search: RecentSearch)

  fun deleteExtraEntries(count: Int)
}
