/*
 * Serializes RequestRewardsParamsApiEntity to a JSON object and parses it back, with all seven
 * string fields required. One String adapter, obtained from Moshi at construction, handles every
 * field. toJson writes the keys in a fixed order. fromJson accepts them in any order and fills
 * local variables. It checks for absent fields only after the closing brace, so the first missing
 * field in declaration order is the one reported.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RequestRewardsParamsApiEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestRewardsParamsApiEntity>() {
    /**
     * selectName returns these positions, and the when branches in fromJson map 0 to firstName
     * through 6 to birthday. Reordering this list without changing the branches would send values
     * to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
        "last_name",
        "email",
        "region",
        "country",
        "id_number",
        "birthday")

    /**
     * All seven fields are strings, so this single adapter is reused for each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    public override fun toJson(writer: JsonWriter, value: RequestRewardsParamsApiEntity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, so idNumber goes out as id_number.
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("id_number")
        stringAdapter.toJson(writer, value.idNumber)
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RequestRewardsParamsApiEntity? {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var region: String? = null
        var country: String? = null
        var idNumber: String? = null
        var birthday: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field fails immediately with that field's property name and
                // the reader path. A repeated key overwrites the earlier value.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'firstName' was null at ${reader.path}")
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastName' was null at ${reader.path}")
                2 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                3 -> region = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'region' was null at ${reader.path}")
                4 -> country = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'country' was null at ${reader.path}")
                5 -> idNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'idNumber' was null at ${reader.path}")
                6 -> birthday = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'birthday' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object missing both email and birthday throws for email, because the
        // arguments are checked in order and the first throw stops the rest.
        return RequestRewardsParamsApiEntity(
            firstName = firstName ?: throw JsonDataException("Required property 'firstName' missing at ${reader.path}"),
            lastName = lastName ?: throw JsonDataException("Required property 'lastName' missing at ${reader.path}"),
            email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
            region = region ?: throw JsonDataException("Required property 'region' missing at ${reader.path}"),
            country = country ?: throw JsonDataException("Required property 'country' missing at ${reader.path}"),
            idNumber = idNumber ?: throw JsonDataException("Required property 'idNumber' missing at ${reader.path}"),
            birthday = birthday ?: throw JsonDataException("Required property 'birthday' missing at ${reader.path}")
        )
    }

    /**
     * Produces "GeneratedJsonAdapter(RequestRewardsParamsApiEntity)". The 50 is only the builder's
     * starting capacity.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RequestRewardsParamsApiEntity").append(')')
    }
}
