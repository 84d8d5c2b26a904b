package userline.data

/** The tags on a post are the product tags of Tag. */
typealias ProductTag = Tag
