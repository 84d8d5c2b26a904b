package com.b21.http.data.auth

import com.squareup.moshi.JsonClass

/** One error of an authentication error response. */
@JsonClass(generateAdapter = true)
data class Error(val code: String, val message: String, val source: String)
