package com.b21.feature.controlpanel.data.model

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.controlpanel.model.PostControlPanel

@JsonClass(generateAdapter = true)
data class PostMapper(
    @Json(name = "id") val id: String,
    @Json(name = "owner") val ownerPostMapper: OwnerPostMapper,
    @Json(name = "viewcount") val viewCount: Long,
    @Json(name = "tags") val tagsList: List<TagPostMapper>,
    @Json(name = "image") val imagePostMapper: ImagePostMapper
) : ToDomain<PostControlPanel> {

    override fun toDomain(): PostControlPanel {
        // Requires a non-empty tags list, since index 0 throws IndexOutOfBoundsException
        // otherwise; with three tags, firstTag and firstTagId come from the first one and tagCount
        // is 3.
        return PostControlPanel(
            id = id,
            image = imagePostMapper.toDomain(),
            ownerControlPanel = ownerPostMapper.toDomain(),
            firstTag = tagsList[0].product.name,
            firstTagId = tagsList[0].id,
            tagCount = tagsList.size,
            viewCount = viewCount
        )
    }

}
