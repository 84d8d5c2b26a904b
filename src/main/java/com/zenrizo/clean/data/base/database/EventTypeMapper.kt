package com.zenrizo.clean.data.base.database

import posts.PostSourceType

private const val CATALOGUE = "catalogue"
private const val FEED = "feed"
private const val DISCOVER = "discover"
private const val CATEGORY = "category"
private const val BRAND = "brand"
private const val FEED_FOLLOWING = "following"
private const val FEED_FORYOU = "for_you"

class EventTypeMapper {
    /**
     * Matching is exact and case-sensitive. For example, "Feed" or any code outside the seven
     * listed throws RuntimeException rather than returning null.
     */
    fun toDomain(stringType: String) = when (stringType) {
        CATALOGUE -> PostSourceType.CATALOGUE
        FEED -> PostSourceType.FEED
        DISCOVER -> PostSourceType.DISCOVER
        CATEGORY -> PostSourceType.CATEGORY
        BRAND -> PostSourceType.BRAND
        FEED_FOLLOWING -> PostSourceType.FEED_FOLLOWING
        FEED_FORYOU -> PostSourceType.FEED_FORYOU
        else -> throw RuntimeException("Unknown event type $stringType")
    }

    fun toString(eventType: PostSourceType) = when (eventType) {
        PostSourceType.CATALOGUE -> CATALOGUE
        PostSourceType.FEED -> FEED
        PostSourceType.DISCOVER -> DISCOVER
        PostSourceType.CATEGORY -> CATEGORY
        PostSourceType.BRAND -> BRAND
        PostSourceType.FEED_FOLLOWING -> FEED_FOLLOWING
        PostSourceType.FEED_FORYOU -> FEED_FORYOU
    }
}
