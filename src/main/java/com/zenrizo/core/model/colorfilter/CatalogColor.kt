package com.zenrizo.core.model.colorfilter

/** A colour that posts can be filtered by; image may be null. */
data class CatalogColor(
    val id: String,
    val name: String,
    val image: String?
)
