package com.b21.feature.publish.presentation.publish.widget

/**
 * Find the tag for the item.
 */
fun List<ProductTag>.findTagById(id: String) = findTagOrThrow(this, id)

/**
 * Find the tag for the item.
 */
private fun findTagOrThrow(list: List<ProductTag>, id: String) =
    list.find { it.tagId == id }!!
