package userline.data

import app.model.ImageSet
import app.model.Page
import app.profiles.FollowingState
import app.profiles.User
import app.share.superlink.SuperlinkTag
import org.threeten.bp.Instant

/**
 * A post with its image, product tags, first page of comments and owner. user, isLiked and source
 * are the names most screens read; the post-level save state and counts are taken from its tags.
 */
data class Post(
    val id: String,
    val image: ImageSet,
    val tags: List<ProductTag>,
    val caption: String,
    val comments: Page<List<Comment>>,
    val owner: User,
    val date: Instant,
    val viewCount: Long,
    val likeCount: Long,
    val commentCount: Long,
    val likedByMe: Boolean,
    val recommended: PostSource?,
    val likedByMeV2: Boolean,
    val likeCountV2: Long
) {
    val user: User get() = owner

    val isLiked: Boolean get() = likedByMe

    val source: PostSource? get() = recommended

    /** The tags that carry a superlink, as superlink tags. */
    val superlinks: MutableList<SuperlinkTag>
        get() = tags.mapNotNullTo(mutableListOf()) { tag ->
            tag.superlinkLongUrl?.let { SuperlinkTag(tag.product, tag.id, it, tag.x, tag.y, tag.color) }
        }

    val isSavedByMe: Boolean get() = tags.any { it.savedByMe }

    val closetsCount: Long get() = tags.sumOf { it.savedCount }

    val productCount: Int get() = tags.size

    val liked: Boolean get() = likedByMe

    fun withLiked(liked: Boolean): Post = copy(likedByMe = liked)

    /** One more like when [liked], one less otherwise. */
    fun withLikeCount(liked: Boolean): Post = copy(likeCount = if (liked) likeCount + 1 else likeCount - 1)

    fun withSubscribed(subscribed: Boolean): Post = copy(owner = owner.withSubscribed(subscribed))

    fun withFollowingState(followingState: FollowingState): Post =
        copy(owner = owner.withFollowingState(followingState))
}
