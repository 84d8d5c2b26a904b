/*
 * Builds a Flowable of userline page results: a seed load, a reload on each refresh and pagination
 * responses are combined with many event streams (likes, subscriptions, follows, removals,
 * comments, edits, wishlist and closet saves). Each private method maps one event source to a
 * function that turns the current page result into a new one. A Left (error) result always passes
 * through these functions unchanged. getPostsPage and getPostPageFromModified hand back the
 * previous page when nothing matched and a copy with new data when something did.
 * generateUserlineObservable gathers the functions and passes them, with the seed, the refresh
 * stream and the pagination stream, to the inherited generateEitherObservable.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.profiles.FollowingState
import app.extensions.isFollowing
import app.util.step
import result.Result
import result.right
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.PaginationStateEither
import com.zenrizo.clean.data.closet.ClosetDataRepository
import com.zenrizo.clean.domain.post.UserlineException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import userline.data.Post

open class UserlineObservableFactory(
    private val postRepository: PostDataRepository,
    private val subscribe: Flowable<Pair<String, Boolean>>,
    followObservable: Observable<Pair<String, Boolean>>,
    private val commentDataRepository: CommentDataRepository,
    private val wishlistEmitter: Observable<Pair<String, Boolean>>,
    private val closetDataRepository: ClosetDataRepository,
    postUpdatedObservable: Observable<Post>
) : ObservableEitherPageListFactory<UserlineException, Post>() {

    /**
     * Buffered so Observable sources can be used as Flowables like the rest; this one stream feeds
     * both follow() and removeSuggested(), so each follow event is seen by both when removal is
     * enabled.
     */
    private val follow: Flowable<Pair<String, Boolean>> =
        followObservable.toFlowable(BackpressureStrategy.BUFFER)
    /**
     * Emits edited posts that updatePost() swaps into the page by id.
     */
    private val updatedPostsObservable: Flowable<Post> =
        postUpdatedObservable.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Shared exit of the rewrites: when modified is false the caller's page object itself is
     * returned, so no new Page is built for events that touch no post.
     */
    fun getPostPageFromModified(
        modified: Boolean,
        previousPage: Page<List<Post>>,
        newPosts: List<Post>
    ): Result<UserlineException, Page<List<Post>>> =
        if (modified) previousPage.copy(data = newPosts).right()
        else previousPage.right()

    /**
     * Rewrites every post that predicate accepts with transform. Example: posts A and B, like
     * event (B, true) with B.liked false; B is transformed, the flag is set and a copied page is
     * returned. If B is already liked, no post matches and the original page comes back.
     */
    fun getPostsPage(
        page: Page<List<Post>>,
        predicate: (postPosition: Post) -> Boolean,
        transform: (posts: Post) -> Post
    ): Result<UserlineException, Page<List<Post>>> {
        // Set inside the map lambda so one pass both rewrites posts and records whether any
        // matched.
        var post_found = false
        val posts = page.data.map { post ->
            if (predicate(post)) {
                post_found = true; transform(post)
            } else {
                post
            }
        }
        return getPostPageFromModified(post_found, page, posts)
    }

    // Joins a loaded page to the current one when it was requested through its next or previous link
    fun getResponse(
        previousResponse: Result<out UserlineException, Page<List<Post>>>,
        response: PaginationStateEither<Result<out UserlineException, Page<List<Post>>>>
    ): Result<UserlineException, Page<List<Post>>> {
        // A Left previous result gives null here, so errors stay as they are and a loaded page is
        // not applied to them.
        val previousPage = previousResponse.orNull()

        return when (previousPage) {
            null -> previousResponse

            else -> when (val data = response.data) {
                is Result.Right -> when (response.url) {
                    // The loaded page was requested through the current next link, so the current
                    // page is the receiver of combine.
                    previousPage.next -> previousPage.combine(data.value).right()
                    // For the previous link the arguments are swapped, making the loaded page the
                    // receiver.
                    previousPage.previous -> data.value.combine(previousPage).right()
                    else -> previousResponse
                }
                is Result.Left -> previousResponse
            }
        }
    }

    /**
     * Each response from the post stream becomes a function that merges it into the current page
     * through getResponse.
     */
    private fun userlinesWhatIShare() =
        postRepository.postStream().map { response ->
            { previousResponse: Result<out UserlineException, Page<List<Post>>> ->
                getResponse(previousResponse, response)
            }
        }

    private fun like() =
        postRepository.likeStream().map { like ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        // The predicate also needs the liked state to differ, so a repeated like
                        // event changes nothing and leaves the page object as it was.
                        getPostsPage(
                            page.value, { feedPosition -> feedPosition.id == like.first && feedPosition.liked != like.second },
                            { feedPosition -> feedPosition.withLiked(like.second).withLikeCount(like.second) }
                        )
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Pairs are a user id and a subscribed flag; only posts whose author's following state differs
     * from the flag are rewritten.
     */
    private fun subscribe() =
        subscribe.map { follow ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                if (page is Result.Right) {
                    getPostsPage(
                        page = page.value, predicate = { feedPosition ->
                            feedPosition.user.id == follow.first && feedPosition.user.relationships.following.isFollowing() != follow.second
                        },
                        transform = { feedPosition -> feedPosition.withSubscribed(follow.second) }
                    )
                } else {
                    page
                }
            }
        }

    /**
     * Unlike subscribe(), every post by the user is rewritten on each event, whatever its current
     * state; the flag picks FOLLOWING or NOTFOLLOWING.
     */
    private fun follow() =
        follow.map { follow ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        getPostsPage(
                            page = page.value, predicate = { feedPosition ->
                                feedPosition.user.id == follow.first
                            },
                            transform = { feedPosition ->
                                feedPosition.withFollowingState(
                                    if (follow.second) FollowingState.FOLLOWING else FollowingState.NOTFOLLOWING
                                )
                            }
                        )
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Only added when removeSuggestedPosts is true. On an unfollow, posts by that user are
     * filtered out of the page.
     */
    private fun removeSuggested() =
        follow.map { follow ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        // A follow (second is true) keeps the page as is.
                        if (!follow.second) {
                            // any() decides whether a copy is needed; with no post by that user
                            // the filtered list is dropped and the old page kept.
                            getPostPageFromModified(
                                page.value.data.any { post ->
                                    post.user.id == follow.first
                                },
                                page.value,
                                page.value.data.filterNot { post -> post.user.id == follow.first }
                            )
                        } else {
                            page
                        }
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Removes the post whose id came from the repository's remove stream; an id not on the page
     * leaves the page untouched.
     */
    private fun remove() =
        postRepository.removeStream().map { postId ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        getPostPageFromModified(
                            page.value.data.any { feedPosition ->
                                feedPosition.id == postId
                            },
                            page.value,
                            page.value.data.filterNot { feedPosition -> feedPosition.id == postId }
                        )
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Swaps in the edited post by id. Unlike the other rewrites, a new page copy is always
     * returned, even when no id matches.
     */
    private fun updatePost() =
        updatedPostsObservable.map { updatedPost ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        val posts = page.value.data.map { feedPosition ->
                            if (feedPosition.id == updatedPost.id) {
                                updatedPost
                            } else {
                                feedPosition
                            }
                        }
                        page.value.copy(data = posts).right()
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Drops the deleted comment from whichever post's loaded comments contain it.
     */
    private fun removeComment() =
        commentDataRepository.deleteStream().map { commentId ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        val posts = page.value.data.map { feedPosition ->
                            val comments = feedPosition.comments.data.toMutableList()
                            // removeAll reports whether anything was removed, so only posts that
                            // held the comment are copied and have their count lowered.
                            if (comments.removeAll { it.id == commentId }) {
                                feedPosition.copy(
                                    comments = feedPosition.comments.copy(data = comments),
                                    commentCount = feedPosition.commentCount - 1
                                )
                            } else {
                                feedPosition
                            }
                        }
                        page.value.copy(data = posts).right()
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Pairs are a post id and a new comment; the comment is added after the loaded ones and the
     * count raised by one.
     */
    private fun publishComment() =
        commentDataRepository.commentStream().map { commentPair ->
            { page: Result<out UserlineException, Page<List<Post>>> ->
                when (page) {
                    is Result.Right -> {
                        val posts = page.value.data.map { feedPosition ->
                            if (feedPosition.id == commentPair.first) {
                                // The comment list is copied before adding, so the earlier page's
                                // list is left as it was.
                                val comments = feedPosition.comments.data.toMutableList()
                                comments.add(commentPair.second)
                                feedPosition.copy(
                                    comments = feedPosition.comments.copy(data = comments),
                                    commentCount = feedPosition.commentCount + 1
                                )
                            } else {
                                feedPosition
                            }
                        }
                        page.value.copy(data = posts).right()
                    }
                    is Result.Left -> page
                }
            }
        }

    /**
     * Every tag whose product id matches gets the saved flag and a count updated through
     * step(saved), across all posts on the page.
     */
    private fun wishlistProduct() =
        wishlistEmitter
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { (productId, saved) ->
                { page: Result<out UserlineException, Page<List<Post>>> ->
                    when (page) {
                        is Result.Right -> {
                            val posts = page.value.data.map { feedPosition ->
                                feedPosition.copy(
                                    tags = feedPosition.tags.map { tagWithProduct ->
                                        if (tagWithProduct.product.id == productId) {
                                            tagWithProduct.copy(
                                                product = tagWithProduct.product.copy(
                                                    isWishlisted = saved,
                                                    wishlistCount = tagWithProduct.product.wishlistCount.step(
                                                        saved
                                                    )
                                                )
                                            )
                                        } else {
                                            tagWithProduct
                                        }
                                    }
                                )
                            }
                            // The flag here is whether the page has any posts, so an empty page is
                            // returned as is and any other page is always copied.
                            getPostPageFromModified(posts.isNotEmpty(), page.value, posts)
                        }
                        is Result.Left -> page
                    }
                }
            }

    /**
     * Each closet event names a post id and a tag id; only that tag on that post is changed.
     */
    private fun closetsEmitter() =
        closetDataRepository.getEmitter().map { data ->
            fun(previousResponse: Result<out UserlineException, Page<List<Post>>>): Result<UserlineException, Page<List<Post>>> {
                return when (previousResponse) {
                    is Result.Right -> {
                        val page = previousResponse.value
                        val posts = page.data.map { post ->
                            if (post.id == data.postId) {
                                post.copy(tags = post.tags.map { tagWithProduct ->
                                    if (tagWithProduct.tagId == data.tagId) {
                                        tagWithProduct.copy(
                                            savedByMe = data.saveToCloset,
                                            savedCount = when (data.saveToCloset) {
                                                // Saving adds one to savedCount and unsaving
                                                // subtracts one, with no check against the current
                                                // savedByMe state.
                                                true -> tagWithProduct.savedCount + 1
                                                false -> tagWithProduct.savedCount - 1
                                            }
                                        )
                                    } else {
                                        tagWithProduct
                                    }
                                })
                            } else {
                                post
                            }
                        }
                        page.copy(data = posts).right()
                    }
                    is Result.Left -> previousResponse
                }
            }
        }

    /**
     * Entry point: seedSingle gives the first page, refresh triggers reloads and userlineUrl
     * carries pagination responses.
     */
    open fun generateUserlineObservable(
        seedSingle: Single<Result<UserlineException, Page<List<Post>>>>,
        refresh: Flowable<String>,
        userlineUrl: Flowable<PaginationStateEither<Result<UserlineException, Page<List<Post>>>>>,
        removeSuggestedPosts: Boolean
    ): Flowable<Result<@JvmSuppressWildcards UserlineException, @JvmSuppressWildcards Page<List<Post>>>> {

        // Every event function has the same shape (previous result to new result), so they can be
        // passed together as one vararg.
        val actions = mutableListOf(
            userlinesWhatIShare(),
            like(),
            subscribe(),
            follow(),
            remove(),
            removeComment(),
            publishComment(),
            updatePost(),
            wishlistProduct(),
            closetsEmitter()
        )

        // Suggested-post removal is optional, so unfollows only drop posts for callers that
        // request it.
        if (removeSuggestedPosts) {
            actions.add(removeSuggested())
        }

        // switchMap drops a reload still in flight when a newer refresh arrives, so only the
        // latest seed result gets through.
        val clearObservable = refresh.switchMap { seedSingle.toFlowable() }
        return generateEitherObservable(
            seedSingle, clearObservable, userlineUrl, *actions.toTypedArray()
        )
    }
}
