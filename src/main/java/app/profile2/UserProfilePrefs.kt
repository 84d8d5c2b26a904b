/*
 * User profile fields as plain values, where only the profile image may be absent.
 */
package app.profile2

import app.model.ImageSet

data class UserProfilePrefs(
    val username    : String,
    val email       : String,
    val name        : String,
    val profileImage: ImageSet?,
    val description : String,
    val website     : String,
    val phoneNumber : String
)
