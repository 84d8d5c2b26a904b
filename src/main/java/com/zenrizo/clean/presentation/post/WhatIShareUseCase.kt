/*
 * Supplies one user's shared posts as a UserlinePostsSource by delegating to the repository,
 * always keyed by the given user id.
 */
package com.zenrizo.clean.presentation.post

import app.feed2.UserlinePostsSource
import app.model.Page

import com.zenrizo.clean.domain.post.UserlineException

import io.reactivex.Flowable

import userline.data.Post
import userline.data.UserlineRepository

open class WhatIShareUseCase(
    private val repository: UserlineRepository,
    private val userId: String
) : UserlinePostsSource {

    /**
     * Forces a repository refresh for this user; posts() reads the same user's stream.
     */
    override fun refresh() {
        repository.whatIShareForceRefresh(userId)
    }

    override fun posts(): Flowable<result.Result<UserlineException, Page<List<Post>>>> =
        repository.whatIShare(userId)
}
