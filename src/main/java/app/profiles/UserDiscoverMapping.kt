/*
 * Converts a discover result into a User and turns the three profile picture URLs into fixed
 * square sizes of 200, 640 and 1080.
 */
package app.profiles

import app.model.ImageSet

/**
 * A null profilePic gives a null picture. Subscribed is always false because UserDiscover has no
 * such field, and tagsCount and followedBy are dropped.
 */
fun UserDiscover.toUser() = User(
        id = id,
        username = username,
        name = name,
        picture = profilePic?.let { brand ->
            ImageSet(
                    normal = listOf(
                            ImageSet.Size(url = brand.small, width = 200, height = 200),
                            ImageSet.Size(url = brand.medium, width = 640, height = 640),
                            ImageSet.Size(url = brand.large, width = 1080, height = 1080)
                    ),
                    square = emptyList()
            )
        },
        verified = isVerified,
        relationships = User.Relationships(
                subscribed = false,
                following = following
        )
)
