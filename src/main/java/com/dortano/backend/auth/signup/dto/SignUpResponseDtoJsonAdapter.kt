/*
 * Converts SignUpResponseDto to and from a JSON object. It matches the four keys against a preset
 * name list. Each value goes to a nested adapter that is resolved once from the Moshi instance
 * when this adapter is constructed. Reading tolerates absent, null and unknown keys, while writing
 * passes all four fields, nulls included, to their adapters in a fixed order.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignUpResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpResponseDto>() {
    /**
     * Key order here sets the indexes that selectName returns, so it must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actions", "class", "links", "properties"
    )

    private val actionsAdapter: JsonAdapter<List<SignUpAction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SignUpAction::class.java), emptySet(), "actions")

    private val signUpClassAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "signUpClass")

    private val linksAdapter: JsonAdapter<List<SignUpLink>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignUpLink::class.java),
        emptySet(), "links")

    private val propertiesAdapter: JsonAdapter<SignUpEntityProperty?> = moshi.adapter<SignUpEntityProperty?>(
        SignUpEntityProperty::class.java, emptySet(), "properties")

    /**
     * The capacity 39 is the exact length of the built text: 21 for the prefix, 17 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SignUpResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpResponseDto {
        var actions: List<SignUpAction>? = null
        var signUpClass: List<String>? = null
        var links: List<SignUpLink>? = null
        var properties: SignUpEntityProperty? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key yields -1 and leaves the name unread, so the else branch skips both
            // name and value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> actions = actionsAdapter.fromJson(reader)
                1 -> signUpClass = signUpClassAdapter.fromJson(reader)
                2 -> links = linksAdapter.fromJson(reader)
                3 -> properties = propertiesAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys never seen stay null, so an empty object gives a DTO with all four fields null.
        return SignUpResponseDto(actions, signUpClass, links, properties)
    }

    /**
     * Passing a null value throws rather than writing JSON null. Callers that need null output
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SignUpResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("class")
        signUpClassAdapter.toJson(writer, value.signUpClass)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
