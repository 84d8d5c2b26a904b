package userline.data

/**
 * Why a recommended post is in the feed: a brand the user favourited, or one inferred for them.
 */
sealed class PostSource {
    abstract val brandId: String
    abstract val type: String

    data class FavoriteRecommendation(override val brandId: String, override val type: String) : PostSource()

    data class InferredRecommendation(override val brandId: String, override val type: String) : PostSource()
}
