/*
 * Moshi adapter for ProductRewardsResponse that maps the JSON key "sales" to rewards and "post" to
 * post. Each nested object goes to an adapter fetched from Moshi once in the constructor, so the
 * ProductRewardsApiEntity adapter decides how the sales object itself is parsed. Both properties
 * are required: fromJson rejects an explicit null as soon as it is read, and an absent key after
 * the object is closed.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.post.Post_v4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProductRewardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductRewardsResponse>() {

    /**
     * Order matters: selectName gives 0 for "sales" and 1 for "post", matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sales", "post")

    private val productRewardsApiEntityAdapter: JsonAdapter<ProductRewardsApiEntity> =
        moshi.adapter<ProductRewardsApiEntity>(ProductRewardsApiEntity::class.java,
                emptySet(), "rewards")

    private val post_v4Adapter: JsonAdapter<Post_v4> = moshi.adapter<Post_v4>(Post_v4::class.java, emptySet(),
            "post")

    override fun toString(): String = "GeneratedJsonAdapter(ProductRewardsResponse)"

    override fun fromJson(reader: JsonReader): ProductRewardsResponse {
        var rewards: ProductRewardsApiEntity? = null
        var post: Post_v4? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rewards = productRewardsApiEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rewards", "sales", reader
                )
                1 -> post = post_v4Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "post", "post", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped above, so skipValue drops its value, nested
                    // objects included, and leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductRewardsResponse(
            rewards = rewards ?: throw Util.missingProperty("rewards", "sales", reader),
            post = post ?: throw Util.missingProperty("post", "post", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers who need a null written must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ProductRewardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sales")
        productRewardsApiEntityAdapter.toJson(writer, value.rewards)
        writer.name("post")
        post_v4Adapter.toJson(writer, value.post)
        writer.endObject()
    }
}
