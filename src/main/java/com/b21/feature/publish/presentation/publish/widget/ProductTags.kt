package com.b21.feature.publish.presentation.publish.widget

/**
 * Find the tag for the item.
 */
fun findTagById(list: List<ProductTag>, id: String) = findTagOrThrow(list, id)

/**
 * Find the tag for the item.
 */
private fun findTagOrThrow(list: List<ProductTag>, id: String) =
    list.find { it.id == id }!!
