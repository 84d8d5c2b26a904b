/*
 * Describes which post feed a screen should show and turns that description into the matching
 * analytics source, callback and post source. Each factory method in the companion picks a
 * FeedType and stores only the data that type needs in the mutable private fields: an id, a filter
 * request, or an id plus hashtags. The three mappers then switch on the type alone. Callers build
 * a request through the factory and can then ask it for toScreen, chooseUseCase and createUseCase
 * in any order.
 */
package com.zenrizo.clean.presentation.post

import app.analytics2.EventSource
import app.editorial.EditorialPostsSource
import app.feed2.BrandButtonerPostsSource
import app.feed2.ClosetPostsSource
import app.feed2.CombinePostsSource
import app.feed2.DiscoverPostsSource
import app.feed2.FilteredPostsSource
import app.feed2.HashtagPostsSource
import app.feed2.PostSource
import app.feed2.PostActions
import app.feed2.UserlinePostsSource
import app.feed2.UserlineUrlRefresher
import app.filter.model.FilterRequest
import app.model.TextCallback
import userline.data.UserlineRepository

/**
 * The primary constructor is private, so the factory methods are the only way to pair a FeedType
 * with its data, and createUseCase relies on that pairing for its non-null assertions.
 */
class FeedRequest private constructor(private val type: FeedRequest.FeedType) {

    /**
     * Set for every type except DISCOVER and FILTER; createUseCase reads it for every type except
     * DISCOVER, FILTER and HASHTAGPOST.
     */
    private var id: String? = null
    private var hashtags: List<String>? = null
    private var filterRequest: FilterRequest? = null

    private constructor(type: FeedRequest.FeedType, id: String) : this(type) {
        this.id = id
    }

    private constructor(type: FeedRequest.FeedType, filterRequest: FilterRequest) : this(type) {
        this.filterRequest = filterRequest
    }

    private constructor(type: FeedType, id: String, hashtags: List<String>) : this(type) {
        this.id = id
        this.hashtags = hashtags
    }

    /**
     * Each mapper below is an exhaustive when with no else branch, so adding a constant stops all
     * three from compiling until each one handles it.
     */
    enum class FeedType {
        FILTER, DISCOVER, WHATISHARE, COMBINE, POST, HASHTAGPOST, CLOSET, BRANDBUTTONERS, EDITORIAL
    }

    fun toScreen(): EventSource {
        return when (type) {
            FeedType.DISCOVER -> EventSource.DiscoverPosts
            FeedType.FILTER -> EventSource.Filters
            // WHATISHARE and BRANDBUTTONERS both report as the profile screen.
            FeedType.WHATISHARE -> EventSource.Profile
            FeedType.COMBINE -> EventSource.Combine
            FeedType.POST -> EventSource.PushNotification
            FeedType.EDITORIAL -> EventSource.Editorial
            FeedType.HASHTAGPOST -> EventSource.Hashtag
            FeedType.CLOSET -> EventSource.Closet
            FeedType.BRANDBUTTONERS -> EventSource.Profile
        }
    }

    fun chooseUseCase(
        userlineUrlUseCase: UserlineUrlRefresher,
        postUseCase: PostActions
    ): TextCallback = when (type) {
        // Only WHATISHARE gets the post actions; every other type gets the userline URL refresher.
        FeedType.WHATISHARE -> postUseCase
        FeedType.DISCOVER,
        FeedType.FILTER,
        FeedType.COMBINE,
        FeedType.POST,
        FeedType.EDITORIAL,
        FeedType.HASHTAGPOST,
        FeedType.CLOSET,
        FeedType.BRANDBUTTONERS -> userlineUrlUseCase
    }

    fun createUseCase(repository: UserlineRepository): UserlinePostsSource =
        when (type) {
            FeedType.DISCOVER -> DiscoverPostsSource(repository)
            FeedType.FILTER -> {
                // Only forFilter sets filterRequest, so these assertions hold for FILTER requests.
                // A missing hashtag filter becomes an empty list, and absent min or max prices
                // stay null after toInt.
                val gender = filterRequest!!.gender
                val categoryIds = filterRequest!!.categories.map { it.id }
                val brandIds = filterRequest!!.brands.map { it.id }
                val hashtags = filterRequest!!.filterHashtag?.hashtags ?: emptyList()
                val minPrice = filterRequest!!.minPrice?.toInt()
                val maxPrice = filterRequest!!.maxPrice?.toInt()
                val query = filterRequest!!.query
                FilteredPostsSource(
                    repository,
                    gender,
                    categoryIds,
                    brandIds,
                    hashtags,
                    minPrice,
                    maxPrice,
                    query
                )
            }
            FeedType.WHATISHARE -> WhatIShareUseCase(repository, id!!)
            FeedType.COMBINE -> CombinePostsSource(repository, id!!)
            FeedType.POST -> PostSource(repository, id!!)
            FeedType.EDITORIAL -> EditorialPostsSource(repository, id!!)
            // HASHTAGPOST also stores the post id, but only the hashtag list is passed to the
            // source.
            FeedType.HASHTAGPOST -> HashtagPostsSource(repository, hashtags!!)
            FeedType.CLOSET -> ClosetPostsSource(repository, id!!)
            FeedType.BRANDBUTTONERS -> BrandButtonerPostsSource(repository, id!!)
        }

    companion object Factory {
        fun forDiscover(): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.DISCOVER)
        }

        fun forFilter(filterRequest: FilterRequest): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.FILTER, filterRequest)
        }

        fun forWhatIShare(userId: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.WHATISHARE, userId)
        }

        fun forCombine(productId: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.COMBINE, productId)
        }

        fun forPost(postId: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.POST, postId)
        }

        fun forEditorial(postId: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.EDITORIAL, postId)
        }

        fun forHashtagPost(postId: String, hashtags: List<String>): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.HASHTAGPOST, postId, hashtags)
        }

        fun forCloset(closetId: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.CLOSET, closetId)
        }

        fun forBrandButtoners(username: String): FeedRequest {
            return FeedRequest(FeedRequest.FeedType.BRANDBUTTONERS, username)
        }
    }
}
