/*
 * Reads and writes UserDiscoverResponse as a JSON object for Moshi. The constructor fetches one
 * delegate adapter per value type from the given Moshi instance. fromJson matches each key against
 * a fixed options table and stores values in local nullable slots, and it builds the response only
 * after the whole object has been read. toJson writes the fields back out in that same key order.
 */
package com.zenrizo.clean.data.discover.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDiscoverResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserDiscoverResponse>() {

    /**
     * selectName returns each name's position in this list, and the when branches in fromJson
     * match those positions. Reordering this list means renumbering those branches.
     */
    private val options = JsonReader.Options.of("id",
        "username", "profile_pic", "name", "tags_count", "followed_by", "is_followed_v2", "is_suggested", "is_verified")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * One instance serves both username and name; the trailing argument is only the field label
     * passed to Moshi.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "username")

    private val nullableProfilePicAdapter = moshi.adapter<ProfilePic>(ProfilePic::class.java,
        emptySet(), "profilePic")

    /**
     * The boxed Int type matches the nullable tagsCount and followedBy properties, and one
     * instance serves both of them.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
        "tagsCount")

    /**
     * One boxed Boolean adapter handles following, isSuggested and isVerified.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
        emptySet(), "following")

    override fun toString(): String = "GeneratedJsonAdapter(UserDiscoverResponse)"

    /**
     * Locals start as null, so after the loop a null id, username or name means that key never
     * appeared in the object.
     */
    override fun fromJson(reader: JsonReader): UserDiscoverResponse {
        var id: Long? = null
        var username: String? = null
        var profilePic: ProfilePic? = null
        var name: String? = null
        var tagsCount: Int? = null
        var followedBy: Int? = null
        var following: Boolean? = null
        var isSuggested: Boolean? = null
        var isVerified: Boolean? = null

        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field throws at once through
                // unexpectedNull, whereas optional fields simply keep the null.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> username = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> profilePic = this.nullableProfilePicAdapter.fromJson(reader)
                3 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> tagsCount = this.nullableIntAdapter.fromJson(reader)
                5 -> followedBy = this.nullableIntAdapter.fromJson(reader)
                6 -> following = this.nullableBooleanAdapter.fromJson(reader)
                7 -> isSuggested = this.nullableBooleanAdapter.fromJson(reader)
                8 -> isVerified = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys come back as -1 and are skipped along with their values, so
                    // extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys absent from the object throw missingProperty, and optional ones pass
        // through as null. For example, {"id":1,"username":"a"} fails on name.
        return UserDiscoverResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            profilePic = profilePic,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tagsCount = tagsCount,
            followedBy = followedBy,
            following = following,
            isSuggested = isSuggested,
            isVerified = isVerified
        )
    }

    override fun toJson(writer: JsonWriter, value: UserDiscoverResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and nullable fields are handed
        // to their delegates even when they are null.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("profile_pic")
        this.nullableProfilePicAdapter.toJson(writer, value.profilePic)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("tags_count")
        this.nullableIntAdapter.toJson(writer, value.tagsCount)
        writer.name("followed_by")
        this.nullableIntAdapter.toJson(writer, value.followedBy)
        writer.name("is_followed_v2")
        this.nullableBooleanAdapter.toJson(writer, value.following)
        writer.name("is_suggested")
        this.nullableBooleanAdapter.toJson(writer, value.isSuggested)
        writer.name("is_verified")
        this.nullableBooleanAdapter.toJson(writer, value.isVerified)
        writer.endObject()
    }
}
