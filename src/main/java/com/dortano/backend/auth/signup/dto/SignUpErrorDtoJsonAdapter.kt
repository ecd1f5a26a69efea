/*
 * Reads and writes SignUpErrorDto as a JSON object with keys class, properties and entities,
 * passing each value to an adapter Moshi builds for its type. Properties goes through the
 * Properties adapter, which in turn calls the Errors and FieldError adapters, so one call here
 * walks the whole tree. Keys absent from the input leave their field null, and the last copy of a
 * repeated key wins.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SignUpErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpErrorDto>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson: 0 is class, 1 is
     * properties, 2 is entities.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class", "properties",
            "entities")

    private val listStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "signUpClass")

    private val propertiesAdapter: JsonAdapter<SignUpErrorDto.Properties?> =
            moshi.adapter(SignUpErrorDto.Properties::class.java, emptySet(), "properties")

    private val entitiesAdapter: JsonAdapter<List<SignUpResponseDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SignUpResponseDto::class.java),
            emptySet(), "entities")

    /**
     * Capacity 36 is the exact label length: 21 for the prefix, 14 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpErrorDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpErrorDto {
        reader.beginObject()
        var signUpClass: List<String>? = null
        var properties: SignUpErrorDto.Properties? = null
        var entities: List<SignUpResponseDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    signUpClass = listStringAdapter.fromJson(reader)
                }
                1 -> {
                    properties = propertiesAdapter.fromJson(reader)
                }
                2 -> {
                    entities = entitiesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so the next selectName would
                    // land on a value instead of a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues at the next token.
        reader.endObject()
        return SignUpErrorDto(
                signUpClass = signUpClass,
                properties = properties,
                entities = entities
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SignUpErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class")
        listStringAdapter.toJson(writer, value.signUpClass)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.name("entities")
        entitiesAdapter.toJson(writer, value.entities)
        writer.endObject()
    }
}
