/*
 * Converts BannerApiEntity to and from JSON for Moshi. fromJson reads the object's keys once and
 * collects the three strings, skipping unknown keys. It builds the entity only after the object
 * closes. toJson writes the fields in fixed order.
 */
package com.zenrizo.clean.data.systeminfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BannerApiEntity>() {
	/**
	 * The order here sets the indices 0, 1 and 2 that selectName returns; reordering it requires
	 * changing the when branches too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "image")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "title")
	
	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "BannerApiEntity" + ")"
	}
	
	override fun fromJson(reader: JsonReader): BannerApiEntity {
		reader.beginObject()
		var title: String? = null
		var body: String? = null
		var image: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// An explicit JSON null fails at once; if a key repeats, the later value replaces
				// the earlier one.
				0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"title", "title", reader)
				1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"body", "body", reader)
				2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"image", "image", reader)
			}
		}
		reader.endObject()
		// Runs only after the whole object is read; a missing key, e.g. no "image", throws
		// missingProperty naming that key.
		return BannerApiEntity(
				title = title ?: throw Util.missingProperty("title", "title", reader),
				body = body ?: throw Util.missingProperty("body", "body", reader),
				image = image ?: throw Util.missingProperty("image", "image", reader)
		)
	}
	
	override fun toJson(writer: JsonWriter, entity: BannerApiEntity?) {
		// A null entity is rejected here, so writing a nullable value needs the nullSafe() wrapper
		// the message names.
		if (entity == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		stringAdapter.toJson(writer, entity.title)
		writer.name("body")
		stringAdapter.toJson(writer, entity.body)
		writer.name("image")
		stringAdapter.toJson(writer, entity.image)
		writer.endObject()
	}
}
