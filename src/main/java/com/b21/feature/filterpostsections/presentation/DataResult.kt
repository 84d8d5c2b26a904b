package com.b21.feature.filterpostsections.presentation

import app.model.Response
import com.b21.feature.filterpostsections.presentation.SearchContract

/**
 * Pairs a search response with the SearchContract state that goes with it.
 */
data class DataResult(
    val response: Response<SearchResult, Boolean>,
    val noInfoState: SearchContract.State
)
