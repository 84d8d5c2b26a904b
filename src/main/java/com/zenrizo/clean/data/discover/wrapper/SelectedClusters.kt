/*
 * Request body carrying selected cluster ids as Long values under the key clusters.
 */
package com.zenrizo.clean.data.discover.wrapper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedClusters(
    val clusters: List<Long>
)
