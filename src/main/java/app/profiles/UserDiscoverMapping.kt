package app.profiles

import app.model.ImageSet

/**
 * Brand sizes become square images of 200, 640 and 1080, with no webps. UserDiscover has no
 * subscribed field, so it starts false.
 */
fun UserDiscover.toUser() = User(
        id = id,
        username = username,
        name = name,
        picture = profilePic?.let { brand ->
            ImageSet(
                    sizes = listOf(
                            ImageSet.Size(url = brand.small, w = 200, h = 200),
                            ImageSet.Size(url = brand.medium, w = 640, h = 640),
                            ImageSet.Size(url = brand.large, w = 1080, h = 1080)
                    ),
                    webps = emptyList()
            )
        },
        verified = isVerified,
        relationships = User.Relationships(
                subscribed = false,
                following = following
        )
)
