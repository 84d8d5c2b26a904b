/*
 * Caption and tags sent when editing a post; Moshi serializes it through EditPostJsonAdapter.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditPost(
    val caption: String,
    val tags: List<UploadTag>
)
