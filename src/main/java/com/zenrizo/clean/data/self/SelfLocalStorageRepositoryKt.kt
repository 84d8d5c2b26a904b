/*
 * Holds the SharedPreferences keys used by SelfLocalStorageRepository; changing a key's text makes
 * values stored under the old key unreachable.
 */
@file:JvmName("SelfLocalStorageRepositoryKt")

package com.zenrizo.clean.data.self

/**
 * Built at runtime from SelfDataRepository's canonical name, so it cannot be const; the !! throws
 * when first accessed if that name is null.
 */
internal val KEY_PUBLISHED_LOCAL_POSTS_COUNT =
    SelfDataRepository::class.java.canonicalName!! + "#KEY_PUBLISHED_LOCAL_POSTS_COUNT"

internal const val ME_ID = "meId"
internal const val WISHLIST_ID = "WISHLIST_ID"
internal const val POST_PUBLISHED_COUNT = "POST_PUBLISHED_COUNT"
internal const val HAS_SEEN_NO_REWARDS = "HAS_SEEN_NO_REWARDS"
internal const val HAS_SEEN_BRANDS_COLLABORATION_POP_UP = "HAS_SEEN_BRANDS_COLLABORATION_POP_UP"
internal const val REWARDS_BANNER_COUNT = "REWARDS_BANNER_COUNT"
internal const val SUPER_LINKS_COUNT = "SUPER_LINKS_COUNT"
