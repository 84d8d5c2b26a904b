/*
 * Request body holding a list of Long ids, written under the JSON key follows_list.
 */
package com.zenrizo.clean.data.discover.wrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultipleFollowRequest(

  @param:Json(name = "follows_list")
  val followsList: List<Long>

)
