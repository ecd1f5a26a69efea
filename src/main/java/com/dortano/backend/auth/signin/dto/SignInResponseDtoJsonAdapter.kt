/*
 * Reads and writes SignInResponseDto as a JSON object with the keys actions, class, entities,
 * links and properties. Each key has its own adapter, fetched from Moshi once at construction.
 * fromJson stores each known value in a local and builds the DTO after the closing brace, and
 * toJson writes all five keys in fixed order. Nested entities are read by the adapter for
 * SignInResponseDto itself, so parsing recurses as deep as the JSON nests.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The class is internal because its type argument SignInResponseDto is internal, and a public
 * class could not expose that type.
 */
internal class SignInResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignInResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "actions", "class", "entities", "links", "properties"
    )
    private val actionsAdapter: JsonAdapter<List<SignInAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SignInAction::class.java), emptySet(),
        "actions"
    )
    /**
     * The last argument labels this lookup in Moshi's error messages, so it names the property
     * signInClass even though the JSON key is class.
     */
    private val signInClassAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "signInClass"
    )
    private val entitiesAdapter: JsonAdapter<List<SignInResponseDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SignInResponseDto::class.java), emptySet(),
        "entities"
    )
    private val linksAdapter: JsonAdapter<List<SignInLink>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SignInLink::class.java), emptySet(), "links"
    )
    private val propertiesAdapter: JsonAdapter<SignInEntityProperty?> = moshi.adapter(
        SignInEntityProperty::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): SignInResponseDto {
        var actions: List<SignInAction>? = null
        var signInClass: List<String>? = null
        var entities: List<SignInResponseDto>? = null
        var links: List<SignInLink>? = null
        var properties: SignInEntityProperty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its local null, and a repeated key keeps its last value. For
            // example, {"links":[],"extra":1} gives links as an empty list, skips extra, and
            // leaves the other four fields null.
            when (reader.selectName(options)) {
                0 -> actions = actionsAdapter.fromJson(reader)
                1 -> signInClass = signInClassAdapter.fromJson(reader)
                2 -> entities = entitiesAdapter.fromJson(reader)
                3 -> links = linksAdapter.fromJson(reader)
                4 -> properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInResponseDto(
            actions = actions,
            signInClass = signInClass,
            entities = entities,
            links = links,
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("class")
        signInClassAdapter.toJson(writer, value.signInClass)
        writer.name("entities")
        entitiesAdapter.toJson(writer, value.entities)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 for the prefix, 17 for SignInResponseDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SignInResponseDto").append(')')
    }
}
