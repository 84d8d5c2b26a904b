/*
 * Converts ProfileV2 to and from JSON with Moshi. The constructor sets up a table of JSON key
 * names and one delegate adapter per value type. fromJson walks the object's keys, matches each
 * against the table by position and keeps values in nullable locals. It checks required fields
 * only after the whole object is read. toJson writes the same fifteen keys in the same order
 * through the same delegates.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.BrandInfoV2
import com.zenrizo.clean.data.base.ContestV2
import com.zenrizo.clean.data.base.ImageV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileV2>() {

    /**
     * The position of each name in this table is the index that fromJson's when branches switch
     * on. Reordering the strings without renumbering the branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options
    /**
     * One string adapter serves id, username, name, description and website.
     */
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>
    private val nullableImageV2Adapter: JsonAdapter<ImageV2?>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableBrandInfoV2Adapter: JsonAdapter<BrandInfoV2?>
    private val nullableContestV2Adapter: JsonAdapter<ContestV2?>

    init {
        // Index 0 is "id" and index 14 is "contest". Keys such as "follows_count_v2" and
        // "is_followed_v2" must match the payload exactly, or they land in the skip branch.
        options = JsonReader.Options.of("id", "username", "name", "description",
            "tags_count", "follows_count_v2", "followed_by_count", "profile_pic", "is_followed_v2",
            "is_subscribed", "is_verified", "website", "is_suggested", "brand_info", "contest")
        // No qualifier annotations are passed, so Moshi returns its plain adapter for each type.
        // The trailing name only labels the property in lookup errors.
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")
        // Long and Boolean always have a primitive class, so the non-null assertion cannot fail.
        // The primitive adapters reject JSON null by returning nothing usable.
        longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet, "tagsCount")
        nullableImageV2Adapter = moshi.adapter<ImageV2?>(ImageV2::class.java, emptySet, "picture")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet, "isFollowedByMe")
        nullableBrandInfoV2Adapter = moshi.adapter<BrandInfoV2?>(BrandInfoV2::class.java,
            emptySet, "brandInfo")
        nullableContestV2Adapter = moshi.adapter<ContestV2?>(ContestV2::class.java, emptySet(), "contest")
    }

    /**
     * The capacity 31 fits the label exactly: 20 characters for the prefix, 1 for the opening
     * parenthesis, 9 for the class name and 1 for the closing one.
     */
    override fun toString(): String {
        val result = StringBuilder(31)
        result.append("GeneratedJsonAdapter(").append("ProfileV2").append(')')
        return result.toString()
    }

    /**
     * Each local starts as null, meaning "key not seen yet". If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProfileV2 {
        var id: String? = null
        var username: String? = null
        var name: String? = null
        var description: String? = null
        var tagsCount: Long? = null
        var followsCount: Long? = null
        var followedByCount: Long? = null
        var picture: ImageV2? = null
        var isFollowedByMe: Boolean? = null
        var isSubscribed: Boolean? = null
        var isVerified: Boolean? = null
        var website: String? = null
        var isSuggested: Boolean? = null
        var brandInfo: BrandInfoV2? = null
        var contest: ContestV2? = null
        // Throws if the next token is not an object, so a JSON array or a primitive here fails
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both skips are needed: skipping only the name would leave the unknown key's
                    // value to be read as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here at once. The error
                    // names both the Kotlin property and the JSON key.
                    id = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    username = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    description = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    tagsCount = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tagsCount", "tags_count", reader)
                }
                5 -> {
                    followsCount = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("followsCount", "follows_count_v2", reader)
                }
                6 -> {
                    followedByCount = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("followedByCount", "followed_by_count", reader)
                }
                // Nullable fields accept JSON null and simply keep null.
                7 -> picture = nullableImageV2Adapter.fromJson(reader)
                8 -> {
                    isFollowedByMe = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isFollowedByMe", "is_followed_v2", reader)
                }
                9 -> {
                    isSubscribed = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSubscribed", "is_subscribed", reader)
                }
                10 -> {
                    isVerified = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVerified", "is_verified", reader)
                }
                11 -> {
                    website = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("website", "website", reader)
                }
                12 -> {
                    isSuggested = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSuggested", "is_suggested", reader)
                }
                13 -> brandInfo = nullableBrandInfoV2Adapter.fromJson(reader)
                14 -> contest = nullableContestV2Adapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for
        // whatever encloses it.
        reader.endObject()
        return ProfileV2(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description",
                "description", reader),
            tagsCount = tagsCount ?: throw Util.missingProperty("tagsCount", "tags_count", reader),
            followsCount = followsCount ?: throw Util.missingProperty("followsCount",
                "follows_count_v2", reader),
            followedByCount = followedByCount ?: throw Util.missingProperty("followedByCount",
                "followed_by_count", reader),
            picture = picture,
            isFollowedByMe = isFollowedByMe ?: throw Util.missingProperty("isFollowedByMe",
                "is_followed_v2", reader),
            isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed",
                "is_subscribed", reader),
            isVerified = isVerified ?: throw Util.missingProperty("isVerified", "is_verified",
                reader),
            website = website ?: throw Util.missingProperty("website", "website", reader),
            isSuggested = isSuggested ?: throw Util.missingProperty("isSuggested", "is_suggested",
                reader),
            brandInfo = brandInfo,
            contest = contest
        )
    }

    /**
     * A null profile is refused here rather than written as JSON null; nullSafe adds that case
     * when needed.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so output from this method
        // reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("tags_count")
        longAdapter.toJson(writer, value_.tagsCount)
        writer.name("follows_count_v2")
        longAdapter.toJson(writer, value_.followsCount)
        writer.name("followed_by_count")
        longAdapter.toJson(writer, value_.followedByCount)
        writer.name("profile_pic")
        // With the writer's default settings, Moshi drops a key whose value is null. An absent
        // picture, brand info or contest is therefore omitted instead of written as null.
        nullableImageV2Adapter.toJson(writer, value_.picture)
        writer.name("is_followed_v2")
        booleanAdapter.toJson(writer, value_.isFollowedByMe)
        writer.name("is_subscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("is_verified")
        booleanAdapter.toJson(writer, value_.isVerified)
        writer.name("website")
        stringAdapter.toJson(writer, value_.website)
        writer.name("is_suggested")
        booleanAdapter.toJson(writer, value_.isSuggested)
        writer.name("brand_info")
        nullableBrandInfoV2Adapter.toJson(writer, value_.brandInfo)
        writer.name("contest")
        nullableContestV2Adapter.toJson(writer, value_.contest)
        writer.endObject()
    }
}
