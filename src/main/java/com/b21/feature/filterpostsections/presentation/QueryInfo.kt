/*
 * Holds a search query string together with a gender value.
 */
package com.b21.feature.filterpostsections.presentation

import app.profiles.Gender

data class QueryInfo(
        val gender: Gender,
        val query: String
)
