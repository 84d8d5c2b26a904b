package campaigns

/**
 * A campaign that a profile shows as a banner of two images: its id (the campaign's name, which
 * tracking and the page title use), the two image URLs, and code, the link of the page that a
 * tap on the banner opens.
 */
data class Campaign(
    val id: String,
    val firstImageUrl: String,
    val secondImageUrl: String,
    val code: String
)
