/*
 * Converts a UserV1.UserProfile to and from a JSON object with one recognised key, profile_pic,
 * handing the image to the ImageV2 adapter Moshi resolves for ProfileImageQualifier. The key table
 * and that adapter are built once in the constructor and shared by fromJson and toJson.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.moshi.ProfileImageQualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserV1_UserProfileJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserV1.UserProfile>() {

    /**
     * Index 0 here must match the 0 branch in fromJson, because selectName returns the position of
     * a matched key in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile_pic")

    private val nullableImageV2AtProfileImageQualifierAdapter: JsonAdapter<ImageV2?> =
            moshi.adapter<ImageV2?>(ImageV2::class.java,
                setOf(ProfileImageQualifier()), "profilePic")

    override fun toString(): String {
        // 40 is the exact length: 21 for the prefix, 18 for the type name and 1 for the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("UserV1.UserProfile").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserV1.UserProfile {
        // Stays null when profile_pic is absent; if the key appears twice, the last value read
        // wins.
        var profilePic: ImageV2? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
                    profilePic = nullableImageV2AtProfileImageQualifierAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserV1.UserProfile(
            profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserV1.UserProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile_pic")
        nullableImageV2AtProfileImageQualifierAdapter.toJson(writer, value_.profilePic)
        writer.endObject()
    }
}
